/*
 * Holds a challenge result's basic and speed scores; the correct count and time may be null.
 */
package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.vgo.data.BaseData

data class ChallengeResultDesc(
    val basicScore: Int,
    val speedScore: Int,
    val correctCnt: Int? = null,
    val costTime: Long? = null,
) : BaseData()
