package com.bramenia.android.leo.cm.qa.community.rank

import com.bramenia.android.vgo.data.BaseData

/**
 * 排行榜data
 * [rankingList] 排行榜List
 * [resetTime] 下一次重置时间
 * [selfRankInfo] 自己的排名信息
 */
data class CommunityRankDataVO(
    val rankingList: List<RankingListItemData>,
    val resetTime: Long,
    val selfRankInfo: RankingListItemData?,
) : BaseData()
