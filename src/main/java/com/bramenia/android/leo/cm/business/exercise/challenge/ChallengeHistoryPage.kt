/*
 * One page of challenge history, with a cursor time and a flag for further pages.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import com.bramenia.android.vgo.data.BaseData

data class ChallengeHistoryPage(
    val challengeHistoryList: List<ChallengeHistory>,
    val cursorTime: Long,
    val hasMore: Boolean
) : BaseData()
