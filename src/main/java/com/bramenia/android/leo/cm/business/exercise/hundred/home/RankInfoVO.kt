/*
 * Holds an optional rank and fastest speed. Both default to null, and rankingListExist defaults to
 * false, so a default instance means no ranking list.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.home

import com.bramenia.android.vgo.data.BaseData

data class RankInfoVO(
    /**
     * 排名
     */
    val curRank: Long? = null,
    /**
     * 速度
     */
    val fastestSpeed: Double? = null,
    /**
     * 是否存在
     */
    val rankingListExist: Boolean = false
) : BaseData()
