/*
 * Fetches the hundred-question history summary for one key point and exercise type and exposes the
 * result as LiveData. The page helper gets stateData to report request state, runs onRequest
 * against ExerciseApi, and hands the result to onSuccess.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType

/**
 * 百题打卡历史汇总ViewModel
 *
 */
class HundredSummaryViewModel : ViewModel() {
    /**
     * This stays mutable and public because it is passed to the page helper as pageState;
     * observers should read state instead.
     */
    val stateData = MutableLiveData<EmptyState>()
    val state: LiveData<EmptyState> = stateData.asLiveData()

    private val summaryData = MutableLiveData<HundredHistorySummaryVO>()
    val summary: LiveData<HundredHistorySummaryVO> = summaryData.asLiveData()

    fun fetchData(
        keyPointId: Long,
        exerciseType: ExerciseType
    ) {
        // Each call builds a new helper on viewModelScope.
        viewModelScope.createPageHelper<HundredHistorySummaryVO>(
            pageState = stateData,
        ).launchPageHelper {
            this.onRequest = {
                ExerciseApi.exerciseService.getHundredHistorySummary(keyPointId, exerciseType.type)
            }
            // LiveData.value may only be set on the main thread.
            this.onSuccess = {
                summaryData.value = it
            }
        }
    }
}
