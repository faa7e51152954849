/*
 * Marks the page as loading by replacing only pageState in the view model's state; copy keeps
 * every other field unchanged.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import kotlinx.coroutines.flow.FlowCollector
import livedata.setState

internal suspend fun FlowCollector<ExerciseChallengeVO>.fetchDataByIdLoading(model: ChallengeDetailViewModel) {
    model.mutableState.setState {
        copy(
            pageState = EmptyState.Loading
        )
    }
}
