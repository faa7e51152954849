/*
 * Contract for loading a ranking list, optionally bypassing cached data.
 */
package com.bramenia.android.leo.cm.business.rank

interface RankDataSource {
    /**
     * 获取排行榜数据，forceUpdate 为 true 时强制刷新，为 false 时优先返回缓存数据。
     */
    suspend fun fetchRankList(forceUpdate: Boolean): ExerciseRankingListVO?
}
