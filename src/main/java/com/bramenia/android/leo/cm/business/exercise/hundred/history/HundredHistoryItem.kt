/*
 * Holds one history entry's score, time spent and count of correct answers.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import com.bramenia.android.vgo.data.BaseData

data class HundredHistoryItem(
    val score: Int,
    val costTime: Long,
    val correctCnt: Int,
) : BaseData()
