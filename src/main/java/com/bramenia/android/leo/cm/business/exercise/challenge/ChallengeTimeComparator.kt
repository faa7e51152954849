/*
 * Orders ranking rows ascending by challengeTime, so earlier timestamps come first and equal times
 * compare as 0.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

internal class ChallengeTimeComparator :Comparator<ChallengeRankVO> {
    override fun compare(o1: ChallengeRankVO, o2: ChallengeRankVO): Int {
        return o1.challengeTime.compareTo(o2.challengeTime)


    }

}
