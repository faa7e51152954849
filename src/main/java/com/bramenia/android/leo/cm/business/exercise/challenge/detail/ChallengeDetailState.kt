/*
 * Holds an immutable snapshot of the challenge detail screen, with read-only properties derived
 * from the loaded challenge that decide which page to show.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.vgo.data.BaseData
import network.time.ExerciseInfoSource

data class ChallengeDetailState constructor(
    val challengeVo: ExerciseChallengeVO? = null,
    val pageState: EmptyState = EmptyState.Loading,
    val pinCode: String = "",
    val challengeId: Long = 0L,
    val rankingList: List<ChallengeRankVO> = emptyList(),
    val scoreList: List<BaseData> = emptyList()
) : BaseData() {
    val isCreator: Boolean
        get() = challengeVo?.creatorBool ?: false

    val endTime: Long
        get() = challengeVo?.endTime ?: ExerciseInfoSource.defaultEndTime()

    val displayed: Boolean
        get() = challengeVo != null

    // Detail once an exercise is attached, otherwise the start page for the creator or a member
    val curPage: ChallengeDetailPage?
        get() = when {
            // This is checked first, so a creator whose challenge already has an exercise sees
            // DETAIL.
            challengeVo?.exerciseVO != null -> ChallengeDetailPage.DETAIL
            challengeVo?.creatorBool == true -> ChallengeDetailPage.CREATOR_START
            // A null challenge fails every branch, so curPage stays null until a challenge loads.
            challengeVo?.creatorBool == false -> ChallengeDetailPage.MEMBER_START
            else -> null
        }

    /**
     * This is computed once at construction rather than in a getter; copy() recomputes it, and
     * equals ignores it.
     */
    val isStartEnable: Boolean = challengeVo?.exerciseVO == null
}
