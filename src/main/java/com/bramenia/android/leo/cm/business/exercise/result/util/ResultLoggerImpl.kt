/*
 * Fills default log fields from the exercise batch when it is an ExerciseVO.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.vgo.easylogger.LoggerParams

class ResultLoggerImpl : ResultLogger {
    override fun logResult(viewModel: ExerciseResultState, loggerParams: LoggerParams) {
        val exerciseBatch = viewModel.exerciseBatch
        // Any other batch type, or a null batch, leaves the parameters unchanged.
        if (exerciseBatch is ExerciseVO<*>) {
            // setIfNull keeps values the caller already set.
            loggerParams.setIfNull("exerciseid", exerciseBatch.id)
            loggerParams.setIfNull("keypointid", listOf(exerciseBatch.knowledgePointId))
            loggerParams.setIfNull("subRuletype", listOf(-1))
        }
    }
}
