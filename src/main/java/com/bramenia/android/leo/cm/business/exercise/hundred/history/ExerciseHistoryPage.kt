package com.bramenia.android.leo.cm.business.exercise.hundred.history

import com.bramenia.android.vgo.data.BaseData

/**
 * 一页练习历史记录。
 */
data class ExerciseHistoryPage<T>(
    val cursorTime: Long,
    val hasNext: Boolean,
    val histories: List<T>
) : BaseData()
