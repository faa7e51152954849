/*
 * Immutable payload of keypoint ids, sub-rule types and a rank value.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import com.bramenia.android.vgo.data.BaseData

data class KnowledgeUsageQuestionH5Data(
    val keypointId: List<Long>, val subRuleType: List<Int>, val qRank: Int
) : BaseData()
