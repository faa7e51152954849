/*
 * Wraps a list of VerticalKnowledgePoint entries in the order they are given.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.data

import com.bramenia.android.vgo.data.BaseData

data class VerticalUnitKnowledge(
    val knowledgePoints: List<VerticalKnowledgePoint>
) : BaseData()
