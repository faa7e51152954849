/*
 * Routes a failed pin-code fetch: a Retrofit HttpException with status 418 sends a navigate-back
 * event on the view model's item flow, while any other failure becomes an error page state.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import livedata.setEvent
import livedata.setState
import retrofit2.HttpException

class FetchDataByPinCodeFailureHandler(
    private val viewModel: ChallengeDetailViewModel
) {
    fun handle(exception: Throwable) {
        // HTTP 418 is reported as an event rather than an error state
        if (exception is HttpException && exception.code() == 418) {
            viewModel.itemFlow.setEvent(ChallengeDetailEvent.NavigateBack)
        } else {
            // Non-HTTP exceptions and any other status code end up here.
            viewModel.mutableState.setState(FetchDataByPinCodeFailedReducer(exception))
        }
    }
}
