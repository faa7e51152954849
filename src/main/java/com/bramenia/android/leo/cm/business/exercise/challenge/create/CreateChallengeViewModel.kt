/*
 * Sends a create-challenge request through the exercise service and exposes the returned challenge
 * and a loading flag as read-only LiveData. Only createChallenge writes to either field, and it
 * does so from the request, success and failure blocks it passes to rxLaunch.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO

class CreateChallengeViewModel : ViewModel() {
    private val challengeData = MutableLiveData<ExerciseChallengeVO>()
    val challenge: LiveData<ExerciseChallengeVO> = challengeData.asLiveData()
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState.asLiveData()

    /**
     * Loading is raised inside the request block, just before the service call. Both outcomes
     * clear it. On failure, challenge keeps whatever value it held before.
     */
    fun createChallenge(endTime: Long, keypointId: Long, rankLimit: Int, exerciseType: Int) {
        viewModelScope.rxLaunch(AppContextHolder.getInstance()) {
            request {
                setLoading(true)
                ExerciseApi.exerciseService.createChallengeVO(
                    endTime,
                    keypointId,
                    rankLimit,
                    exerciseType,
                )
            }
            onSuccess {
                // The challenge is published before loading is cleared, so an observer reacting to
                // loading turning false already sees the new value.
                challengeData.value = it
                setLoading(false)
            }
            onFailure {
                setLoading(false)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }
}
