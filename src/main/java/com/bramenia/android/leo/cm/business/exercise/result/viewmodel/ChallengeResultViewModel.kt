/*
 * Submits a finished challenge exercise and turns the server's reply into state for the result
 * screen. submitExercise runs its uploads through a page helper tied to resultState. For a
 * hundred-table exercise it first uploads the stroke data, then it uploads the JSON result. On
 * success it posts a completion event, stores the returned challenge via updateChallenge and emits
 * an UploadSuccessResult. exerciseBatch and buildResultItems read that stored challenge, so they
 * give null or an empty list until a submission succeeds.
 */
package com.bramenia.android.leo.cm.business.exercise.result.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exercise.ExerciseResult
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExerciseResultVO
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableStrokeBody
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.vgo.data.BaseData
import okhttp3.MediaType
import okhttp3.RequestBody

class ChallengeResultViewModel : ViewModel(), ExerciseResultState {
    override val stateLiveData: LiveData<EmptyState>
        get() = this.resultState
    override val itemsLiveData: LiveData<List<BaseData>>
        get() = this.resultItems
    override fun setTimestamp(timestamp: Long){
        // do nothing
    }
    val resultState = MutableLiveData<EmptyState>()

    override val exerciseBatch: ExerciseResult?
        get() = challenge
    override val uploadResultLiveData: LiveData<UploadSuccessResult>
        get() = uploadResult
    /**
     * Set only by updateChallenge after a successful upload; stays null before that.
     */
    var challenge: ExerciseChallengeVO? = null
    val resultItems = MutableLiveData<List<BaseData>>()
    val uploadResult = MutableLiveData<UploadSuccessResult>()

    override fun submitExercise(exerciseVO: Any) {
        // Any other input type is ignored without touching resultState or the LiveData fields.
        if (exerciseVO is ChallengeExerciseResultVO<*>) {
            val helper = viewModelScope.createPageHelper<ExerciseChallengeVO>(resultState)
            helper.launchPageHelper {
                request {
                    if (exerciseVO.exerciseVO is HundredTableExerciseVO) {
                        // The stroke upload runs first so that ossAddress holds the returned path
                        // before writeJson serializes the object.
                        val path = ExerciseApi.exerciseService.uploadStroke(HundredTableStrokeBody((exerciseVO.exerciseVO as HundredTableExerciseVO).hundredOssBodyJson))
                        (exerciseVO.exerciseVO as HundredTableExerciseVO).ossAddress = path
                    }
                    val contentType = MediaType.parse("application/json")
                    var requestBody = RequestBody.create(contentType, exerciseVO.writeJson())
                    val result = ExerciseApi.exerciseService.uploadChallengeExerciseResult(exerciseVO.exerciseVO.id, requestBody)

                    if (exerciseVO.exerciseVO is HundredTableExerciseVO) { //hundred-table: 将本地的行、列和题目合并到返回结果中
                        // The !! throws if the response carries no exerciseVO, and the cast fails
                        // if that exerciseVO is not a hundred-table one.
                        mergeHundredTable(result.exerciseVO!!.exerciseVO as HundredTableExerciseVO, exerciseVO.exerciseVO as HundredTableExerciseVO)
                    }
                    result
                }
                onSuccess {
                    // The payload is an empty string, so listeners receive only the signal.
                    LiveEventBus.get<String>("on_challenge_exercise_complete").post("")
                    updateChallenge(it)
                    // Whether the challenge dialog is shown follows canShowRank on the returned
                    // challenge.
                    uploadResult.value = UploadSuccessResult(showChallengeDialog = it.canShowRank())
                }
            }
        }
    }

    /**
     * Returns the challenge itself as the only item, or an empty list while challenge is null.
     */
    override fun buildResultItems(): List<BaseData>{
        val dataList: MutableList<BaseData> = mutableListOf()
        challenge?.run {
            dataList.add(this)
        }
        return dataList
    }

    fun updateChallenge(challengeVO: ExerciseChallengeVO) {
        challenge = challengeVO
        resultItems.value = ExerciseResultBuilder.buildChallengeResultList(challengeVO.exerciseVO, true)
    }

    /**
     * Changes result in place and returns that same object, with the local rows, columns and
     * questions replacing whatever the server sent.
     */
    fun mergeHundredTable(result: HundredTableExerciseVO, hundredExercise: HundredTableExerciseVO): HundredTableExerciseVO {
        result.horizontalNums = hundredExercise.horizontalNums
        result.verticalNums = hundredExercise.verticalNums
        result.questions = hundredExercise.questions
        return result
    }
}
