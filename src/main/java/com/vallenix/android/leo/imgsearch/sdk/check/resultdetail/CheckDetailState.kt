/*
 * Holds a detail screen's item list and state view status, starting empty and in the loading
 * status.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.resultdetail

import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData

/**
 * Extending BaseData lets this state be passed wherever a BaseData is expected.
 */
data class CheckDetailState(
    val list: List<BaseData> = emptyList(),
    val state: VgoStateData = VgoStateData(StateViewStatus.LOADING)
): BaseData()
