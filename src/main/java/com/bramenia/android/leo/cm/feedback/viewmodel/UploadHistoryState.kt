package com.bramenia.android.leo.cm.feedback.viewmodel

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.data.BaseData

/**
 * Upload History State
 */
data class UploadHistoryState(
    val pageState: EmptyState = EmptyState.Loading,
    val dataList: List<BaseData> = listOf()
) : BaseData()
