/*
 * On a successful pin-code fetch, hands the loaded challenge to the success reducer, which also
 * needs the view model to build result items.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import livedata.setState

class FetchDataByPinCodeSuccessHandler(
    private val viewModel: ChallengeDetailViewModel
) {
    fun handle(vo: ExerciseChallengeVO) {
        viewModel.mutableState.setState(FetchDataByPinCodeSuccessReducer(vo, viewModel))
    }
}
