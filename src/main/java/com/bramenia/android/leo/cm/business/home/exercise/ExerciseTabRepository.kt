/*
 * Runs the join-challenge request on the view model's coroutine scope and reports the outcome only
 * through the shared event LiveData. A navigate-back event is posted before the request. Success
 * posts a dismiss plus navigation to the detail for the same code. Any failure posts a dismiss,
 * and an HTTP 418 is also logged.
 */
package com.bramenia.android.leo.cm.business.home.exercise

import com.vallenix.android.leo.utils.ext.catchError
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent
import retrofit2.HttpException

class ExerciseTabRepository(
    private val viewModelScope: CoroutineScope,
    private val _viewEvents: EventLiveData<ExerciseEvent>
) {

    fun joinChallenge(code: String) {
        viewModelScope.launch {
            // The response value is ignored because only its arrival matters; the terminal
            // collect() below is what starts this cold flow.
            flow { emit(CheckMathApi.getExerciseService().joinChallenge(code)) }
                .onStart { _viewEvents.setEvent(ExerciseEvent.NavigateBackEvent) }
                .onEach { _viewEvents.setEvent(ExerciseEvent.DismissEvent, ExerciseEvent.NavigateToDetail(code)) }
                .catchError { e: Throwable ->
                    // HTTP 418 is reported as a join-status event
                    if (e is HttpException && e.code() == 418) {
                        FrogProxy.create().logEvent("exerciseHomePage", "joinStatus")
                    }
                    _viewEvents.setEvent(ExerciseEvent.DismissEvent)
                }
                .collect()
        }
    }
}
