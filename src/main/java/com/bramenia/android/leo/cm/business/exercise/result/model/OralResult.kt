package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.leo.cm.business.exercise.oral.OralQuestionVO
import com.bramenia.android.vgo.data.BaseData

/**
 * Wraps a list of oral questions; the state icon shows unless turned off.
 */
data class OralResult(val list: List<OralQuestionVO>, val showStateIcon: Boolean = true) : BaseData()
