/*
 * Loads a challenge result for a user and publishes its loading state and data as LiveData.
 * fetchData fetches the result detail, then formatData may enrich it with a second request before
 * the success handler publishes it. The state is set to Loading before each fetch, then to Success
 * or Error.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO

class ChallengeExerciseResultViewModel : ViewModel() {

    private val mutableState = MutableLiveData<EmptyState>()
    val state = mutableState.asLiveData()

    private val mutableResult = MutableLiveData<ChallengeExerciseVO>()
    val result = mutableResult.asLiveData()

    // For hundred-table exercises, loads the OSS body and fills in the table numbers and each question's strokes.
    private suspend fun ChallengeExerciseVO.formatData(): ChallengeExerciseVO {
        // A result with no exercise is returned unchanged.
        var exerciseVO = exerciseVO ?: return this

        if (exerciseVO is HundredTableExerciseVO) {
            val ossAddress = exerciseVO.ossAddress
            // Without an address there is no body to load, so the table stays unfilled.
            if (ossAddress.isNullOrEmpty()) {
                return this
            }

            val ossBody = ExerciseApi.exerciseService.getHundredOssBody(
                ossAddress
            )
            // The exercise is changed in place. Strokes match questions by index: with three
            // questions and two scripts, the third question gets null strokes. Extra scripts are
            // ignored.
            exerciseVO.apply {
                horizontalNums = ossBody.horizontalNums
                verticalNums = ossBody.verticalNums
                (0 until (questions?.size ?: 0)).forEach { index ->
                    questions?.elementAtOrNull(index)?.also { question ->
                        question.strokes = ossBody.scripts?.elementAtOrNull(index)
                    }
                }
            }
        }

        // The receiver itself is returned in every case, whether or not it was changed.
        return this
    }

    fun fetchData(challengeId: Long, ytkUserId: String) {
        viewModelScope.rxLaunch<ChallengeExerciseVO> {
            request {
                mutableState.value = EmptyState.Loading
                ExerciseApi.exerciseService
                    .getChallengeResultDetail(challengeId, ytkUserId)!!.formatData()
            }

            onSuccess {
                // The flag is true when the exercise is null or has no questions. For example, an
                // exercise with an empty question list yields Success(true).
                mutableState.value = EmptyState.Success(it.exerciseVO?.questions.isNullOrEmpty())
                mutableResult.value = it
            }

            onFailure {
                mutableState.value = EmptyState.Error(it)
            }
        }
    }
}
