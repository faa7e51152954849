/*
 * Pairs a user's rank position and rank experience with their profile for one ranking-list row.
 */
package com.bramenia.android.leo.cm.qa.community.rank

import app.res2.DrawableIds
import com.bramenia.android.vgo.data.BaseData

data class RankingListItemData(
    val rank: Int,
    val rankEmpiric: Int,
    val userInfo: RankUserInfo,
) : BaseData() {

    /**
     * 1,2,3排名的icon,其他排名为0
     */
    fun getRankIcon(): Int {
        return when (rank) {
            1 -> DrawableIds.rank_icon_gold
            2 -> DrawableIds.rank_icon_silver
            3 -> DrawableIds.rank_icon_copper
            else -> 0
        }

    }
}
