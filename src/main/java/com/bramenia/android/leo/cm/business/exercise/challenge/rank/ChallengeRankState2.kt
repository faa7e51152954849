/*
 * Sealed rank state type; its only case, Empty, carries no data.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.rank

sealed class ChallengeRankState2 {
    object Empty : ChallengeRankState2()
}
