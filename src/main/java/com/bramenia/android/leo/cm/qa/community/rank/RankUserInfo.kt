/*
 * Holds one ranked user's profile and rank counts, parcelable via @Parcelize, and derives display
 * values from them: a head URL parsed from the avatar-frame JSON, a level drawable, and a check
 * that all rank counts are zero.
 */
package com.bramenia.android.leo.cm.qa.community.rank

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.bramenia.android.leo.cm.qa.community.DrawableRes2
import com.bramenia.android.vgo.data.BaseData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RankUserInfo(
    val answerCnt: Int,
    val avatarAddress: String,
    val avatarFrame: String,
    val bestAnswerCnt: Int,
    val empiric: Int,
    val getLikeCnt: Int,
    val level: Int,
    val nickname: String,
    val upgradeBestAnswerCnt: Int,
    val upgradeEmpiric: Int,
    val ytkUserId: Long,
    val monthRankCount: Int, // 月排行上榜次数
    val weekRankCount: Int, //周排行 上榜次数
    val dayRankCount: Int //日排行 上榜次数
) : BaseData(), Parcelable {
    /**
     * Parses avatarFrame as JSON on every call; any exception during parsing or reading headUrl
     * yields an empty string instead of propagating.
     */
    fun getHeadUrl(): String {
        return try {
            Gson().fromJson(avatarFrame, CommunityAvatarFrame::class.java).headUrl
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Levels 1 through 9 get their own icon; any other value, such as 0, -1 or 12, falls back to
     * icon_level_0.
     */
    fun getLevelIcon(): Int {
        return when (level) {
            1 -> DrawableRes2.icon_level_1
            2 -> DrawableRes2.icon_level_2
            3 -> DrawableRes2.icon_level_3
            4 -> DrawableRes2.icon_level_4
            5 -> DrawableRes2.icon_level_5
            6 -> DrawableRes2.icon_level_6
            7 -> DrawableRes2.icon_level_7
            8 -> DrawableRes2.icon_level_8
            9 -> DrawableRes2.icon_level_9
            else -> DrawableRes2.icon_level_0
        }
    }

    /**
     * True only when all three counts are zero; weekRankCount of 1 alone makes it false.
     */
    fun disableAchievement(): Boolean {
        return monthRankCount == 0 && weekRankCount == 0 && dayRankCount == 0
    }
}
