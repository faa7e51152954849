/*
 * Loads the practice streak length and turns it into display data: a random encouragement phrase
 * plus artwork chosen by whether the day count is a milestone. fetchData runs a one-shot flow in
 * viewModelScope. The flow publishes LOADING, then CONTENT with the data, or ERROR on failure,
 * through private MutableLiveData fields exposed as read-only LiveData for the UI to observe.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import res.ContinuousExerciseRes
import app.res.DrawableRes2
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.bramenia.android.leo.cm.business.exercise.newStateView
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ContinuousExerciseViewModel : ViewModel() {
    private val _stateStatus = MutableLiveData<VgoStateData>()
    val stateStatusLive = _stateStatus.asLiveData()

    private val _continuousData = MutableLiveData<ContinuousExerciseData>()
    val continuousDataLive = _continuousData.asLiveData()

    /**
     * Picks one of nine phrase ids at random on each call, so calling fetchData again may change
     * the text.
     */
    private fun pickEncouragePhrase() = getString(listOf(
        StringResourceIds.practice_streak_encourage_phrase_1,
        StringResourceIds.practice_streak_encourage_phrase_2,
        StringResourceIds.practice_streak_encourage_phrase_3,
        StringResourceIds.practice_streak_encourage_phrase_4,
        StringResourceIds.practice_streak_encourage_phrase_5,
        StringResourceIds.practice_streak_encourage_phrase_6,
        StringResourceIds.practice_streak_encourage_phrase_7,
        StringResourceIds.practice_streak_encourage_phrase_8,
        StringResourceIds.practice_streak_encourage_phrase_9
    ).random())

    private suspend fun getDays() = ContinuousExerciseManager.getDaysVO().days

    // Milestone days get the celebration artwork
    private fun isMilestoneDay(days: Int) = listOf(10, 20, 30, 50, 365).contains(days) || days % 100 == 0

    fun fetchData() {
        viewModelScope.launch {
            flow {
                val days = getDays()

                // Example: 30 is in the list and 200 is a multiple of 100, so both are milestones;
                // 25 and 150 are neither.
                val milestone = isMilestoneDay(days)
                // Each artwork field is either a resource or 0. Milestone days fill the monkey and
                // firework Lottie ids, and other days fill only the webp id. The share background
                // is always set.
                val monkeyRes = if (milestone) ContinuousExerciseRes.continuous_exercise_monkey else 0
                val yanhuaRes = if (milestone) ContinuousExerciseRes.continuous_exercise_yanhua else 0
                val pigRes = if (milestone) 0 else ContinuousExerciseRes.continuous_exercise_1
                val shareBgRes = if (milestone) DrawableRes2.continue_share_bg_monkey else DrawableRes2.continue_share_bg_fire

                emit(
                    ContinuousExerciseData(
                        days = days,
                        encourageStr = pickEncouragePhrase(),
                        monkeyLottie = monkeyRes,
                        fireworkLottie = yanhuaRes,
                        fireworkWebp = pigRes,
                        shareBg = shareBgRes
                    )
                )
            }.onStart {
                // onStart runs before the flow body, so LOADING is visible while getDays suspends.
                _stateStatus.value = StateViewStatus.LOADING.newStateView()
            }.onEach {
                // Writing value directly works because viewModelScope launches on the main
                // dispatcher and no flowOn moves collection elsewhere.
                _stateStatus.value = StateViewStatus.CONTENT.newStateView()
                _continuousData.value = it
            }.catchFlowInApp {
                _stateStatus.value = StateViewStatus.ERROR.newStateView()
            }.collect()
        }
    }
}
