/*
 * Holds one row of a challenge ranking and derives how its rank is displayed: ranks 1 to 3 map to
 * a medal drawable, and higher ranks map to plain text.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import com.bramenia.android.vgo.data.BaseData
import app.res2.DrawableIds

data class ChallengeRankVO(
    // 排名
    var rank: Int,

    // 是否当前用户
    var curUser: Boolean,

    // 头像
    var avatar: String?,

    // 头像框
    var avatarFrame: String?,

    // 昵称
    var nickname: String?,

    // 刷题时间，时间戳
    val challengeTime: Long,

    // 总得分
    val totalScore: Int? = 0,
    val ytkUserId: String? = "",
) : BaseData() {

    val rankIcon: Int
        get() {
            // Any other rank, including 0 or a negative value, yields 0 instead of a drawable id.
            return when (rank) {
                1 -> DrawableIds.rank_icon_gold
                2 -> DrawableIds.rank_icon_silver
                3 -> DrawableIds.rank_icon_copper
                else -> 0
            }
        }

    /**
     * Complements rankIcon: rank 4 gives "4", while ranks 3 and below give an empty string.
     */
    val rankText: String
        get() = if (rank > 3) rank.toString() else ""

    var creatorBool:Boolean = false
}
