/*
 * Describes one challenge with its ranking rows and implements ExerciseResult by reading through
 * the nested exercise data. Each result getter falls back to 0 or null when exerciseVO or its
 * inner exerciseVO is missing. isPracticed treats a missing exerciseVO as not practiced.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO
import com.bramenia.android.vgo.data.BaseData
import app.exercise.ExerciseResult

data class ExerciseChallengeVO(
    val id: Long,

    // 是否创建者
    val creatorBool: Boolean,

    // 结束时间
    val endTime: Long,

    // 是否结束
    val ended: Boolean,

    // 练习 type
    val exerciseType: Int,

    // PIN码
    val pinCode: String,

    // 知识点名称
    val knowledgePointName: String,

    // 参与人数
    val participantCnt: Int,

    // 刷题信息
    val exerciseVO: ChallengeExerciseVO?,

    // 好友排行榜
    val rankingVOList: List<ChallengeRankVO>?,

    // 创建人昵称
    val creatorNickname: String? = "",
) : BaseData(), ExerciseResult {

    override var resultScore: Int = 0
        private set

    override val resultId: Long
        get() = exerciseVO?.exerciseVO?.resultId ?: 0

    override val errorBookCnt: Int
        get() = exerciseVO?.exerciseVO?.errorBookCnt ?: 0

    override val resultName: String?
        get() = exerciseVO?.exerciseVO?.resultName

    override val resultRankingList: ExerciseRankingListVO?
        get() = exerciseVO?.exerciseVO?.exerciseRankingListVO

    // members sorted by challenge time
    val memberList: List<ChallengeRankVO>?
        get() = rankingVOList?.sortedWith(ChallengeTimeComparator())

    /**
     * Ranking is shown only when rankingVOList is non-null and has at least one entry.
     */
    override fun canShowRank(): Boolean {
        return !rankingVOList.isNullOrEmpty()
    }
    // true when this user has already practiced
    fun isPracticed(): Boolean {
        // Only the outer exerciseVO is checked. A present wrapper with a null inner exerciseVO
        // still counts as practiced, while the result getters return their defaults.
        return exerciseVO != null
    }
}
