/*
 * Result-list item that carries a list of vertical question entries, with a state-icon flag on by
 * default.
 */
package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.leo.cm.business.exercise.practice.VerticalQuestionVO
import com.bramenia.android.vgo.data.BaseData

data class VerticalResult(
    val list: List<VerticalQuestionVO>,
    val showStateIcon: Boolean = true
) : BaseData()
