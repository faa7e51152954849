/*
 * Adds the challenge id to the result log parameters under the keypointid key, but only when the
 * result batch is an ExerciseChallengeVO.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.vgo.easylogger.LoggerParams

class ChallengeLogParamsFiller : ResultLogger {

    override fun logResult(
        viewModel: ExerciseResultState,
        loggerParams: LoggerParams
    ) {
        // Any other batch type, or a null batch, leaves the parameters untouched.
        val exerciseBatch = (viewModel.exerciseBatch as? ExerciseChallengeVO) ?: return
        loggerParams.setIfNull("keypointid", exerciseBatch.id)
    }
}
