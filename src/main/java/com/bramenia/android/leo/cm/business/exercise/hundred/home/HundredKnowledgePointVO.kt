/*
 * Describes one knowledge point by id and name, with an optional rank summary that decides whether
 * a ranking list counts as present.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.home

import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.data.BaseData

/**
 * isRankExit is true when rankingListExist is true, or whenever the user is not logged in; a null
 * summary reads as false.
 */
data class HundredKnowledgePointVO(
    val homePageExerciseRankInfoVO: RankInfoVO? = null,
    val id: Long,
    val name: String,
) : BaseData() {
    /**
     * 排行榜是否存在
     */
    fun isRankExit() = (homePageExerciseRankInfoVO?.rankingListExist ?: false) || !CMUserDelegate.DEFAULT.isLogin
}
