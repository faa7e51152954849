package com.bramenia.android.leo.cm.qa.community.rank

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.data.BaseData

/**
 * 排行榜状态
 * [pageState] 页面状态
 * [rankData] 排行榜当前数据
 */
data class CommunityRankState(
    val pageState: EmptyState = EmptyState.Loading,
    val rankData: CommunityRankDataVO = CommunityRankDataVO(emptyList(), 0, null),
) : BaseData()
