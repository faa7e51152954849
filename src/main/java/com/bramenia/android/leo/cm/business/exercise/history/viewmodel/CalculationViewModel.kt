/*
 * Reads a key point id, name and exercise type from the launching intent and stores them in the
 * view state. It then combines a history summary request and a history column request into one
 * state update, exposed as read-only LiveData. The Init action reads its arguments back from that
 * state, so the intent values must be written before dispatch runs. pageState moves through
 * loading, success and error, and selecting a tab only changes curTab.
 */
package com.bramenia.android.leo.cm.business.exercise.history.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchError
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.history.model.CalculationViewState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.setState
import livedata.transformState
import viewaction.ViewAction

class CalculationViewModel(private val intent: Intent) : ViewModel() {
    private val mutableState = MutableLiveData(CalculationViewState())
    val state: LiveData<CalculationViewState> = mutableState.asLiveData()

    init {
        // Missing or wrongly typed extras fall back to defaults (id 0, empty name, VERTICAL), so
        // the fetch still runs with those values.
        val keyPointId = intent.extras?.get("keypoint_id") as? Long ?: 0L
        val name = intent.extras?.get("name") as? String ?: ""
        val exerciseType = intent.extras?.get("exercise_type") as? ExerciseType ?: ExerciseType.VERTICAL
        // This must happen before dispatch, because Init takes keyPointId and exerciseType from
        // state.value rather than from the intent.
        mutableState.setState { copy(keyPointId = keyPointId, keyPointName = name, exerciseType = exerciseType) }
        dispatch(ViewAction.Init)
    }

    fun dispatch(action: ViewAction) {
        when (action) {
            is ViewAction.Init -> state.value?.let { fetchData(it.keyPointId, it.exerciseType) }
            is ViewAction.SelectTab -> selectTab(action.tabName)
        }
    }


    private fun fetchData(keyPointId: Long, exerciseType: ExerciseType) {
        viewModelScope.launch {
            // combine emits only after both flows have produced a value, so the state update waits
            // for both requests, and an exception from either reaches catchError.
            combine(
                flow { emit(ExerciseApi.exerciseService.getHistorySummary(keyPointId, exerciseType.type)) },
                // 合成后的历史记录
                flow {
                    // Asks for the history column with 5 as the last argument, then stamps the
                    // screen's exercise type onto every returned entry.
                    val res = ExerciseApi.exerciseService.getHistoryColumn(keyPointId, exerciseType.type, 5)
                    emit(res.histories)
                }.onEach { list ->
                    list.map { it.exerciseType = exerciseType }
                },
            ) { summary, list ->
                mutableState.setState {
                    // Every successful load resets curTab to "rank", dropping any tab chosen
                    // earlier.
                    copy(
                        pageState = EmptyState.Success(false),
                        summary = summary,
                        historyList = list,
                        rankListVo = summary.exerciseRankingListVO,
                        curTab = "rank"
                    )
                }
            }.onStart {
                // The loading state is set before either request starts.
                mutableState.setState { copy(pageState = EmptyState.Loading) }
            }.catchError {
                // Only pageState changes on failure, so summary and historyList keep their
                // previous values.
                mutableState.setState { copy(pageState = EmptyState.Error(it)) }
            }.collect()
        }
    }

    private fun selectTab(tabName: String) {
        mutableState.setState { copy(curTab = tabName) }
    }

}
