/*
 * Carries one history row's metrics: score, time taken and correct count.
 */
package com.bramenia.android.leo.cm.business.exercise.history.model

import com.bramenia.android.vgo.data.BaseData

data class ColumnHistoryVO(
    /** 分数。 */
    val score: Int,
    /** 耗时。 */
    val costTime: Long,
    /** 正确数。 */
    val correctCnt: Int,
) : BaseData()
