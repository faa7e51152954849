/*
 * Error handler with the shape of a Flow catch action: when the end-time update fails, it sends
 * the same Finish event as the success path, without reading the cause or emitting a value, so the
 * state keeps the previous challenge.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import kotlinx.coroutines.flow.FlowCollector
import livedata.setEvent

class UpdateEndTimeErrorHandler(private val model: ChallengeDetailViewModel) :
    suspend (FlowCollector<ExerciseChallengeVO>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ExerciseChallengeVO>,
        cause: Throwable
    ) {
        model.itemFlow.setEvent(
            ChallengeDetailEvent.Finish,
        )
    }
}
