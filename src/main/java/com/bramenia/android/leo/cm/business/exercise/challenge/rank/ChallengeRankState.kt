/*
 * Holds the ranking screen's state: the challenge, which is null until loaded; the page state,
 * which starts as Loading; and challengeId, which defaults to 0.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.rank

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.vgo.data.BaseData

data class ChallengeRankState(
    val challengeVo: ExerciseChallengeVO? = null,
    val pageState: EmptyState = EmptyState.Loading,
    val challengeId: Long = 0,
) : BaseData()
