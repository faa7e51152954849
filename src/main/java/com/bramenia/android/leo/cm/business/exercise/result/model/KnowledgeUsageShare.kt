package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.vgo.data.BaseData

/**
 * Holds a key point name with its correct count and duration.
 */
data class KnowledgeUsageShare(val keyPointName: String, val correctCnt: Int, val duration: Long) : BaseData()
