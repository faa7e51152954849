/*
 * Describes one past challenge as a history entry, and uses the challengeType code to decide
 * whether it is an official challenge.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import com.bramenia.android.vgo.data.BaseData

data class ChallengeHistory(
    val challengeId: Long,
    val coverImage: String,
    val creatorNickname: String,
    val endStatus: Boolean,
    val endTime: Long,
    val knowledgePointName: String,
    val rank: Int?,
    val challengeType: Int
) : BaseData() {

    /**
     * True only for type 1; type 0 and any other code count as not official.
     */
    fun isOfficial(): Boolean {
        return this.challengeType == CHALLENGE_TYPE_OFFICIAL
    }

    companion object {

        private const val CHALLENGE_TYPE_NORMAL = 0; //普通PK
        private const val CHALLENGE_TYPE_OFFICIAL = 1; //官方挑战
    }
}
