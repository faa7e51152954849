/*
 * Adds the exercise id, knowledge point ids and sub rule types to the result log parameters when
 * the result batch is an ExerciseBatchVO; any other batch adds nothing.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.VipKnowledgeUsageResultViewModel
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.vgo.easylogger.LoggerParams

class ExerciseBatchLogParamsFiller: ResultLogger {

    override fun logResult(
        viewModel: ExerciseResultState,
        loggerParams: LoggerParams,
    ) {
        val exerciseBatch = (viewModel.exerciseBatch as? ExerciseBatchVO) ?: return
        loggerParams.setIfNull("exerciseid", exerciseBatch.missionExerciseId)
        // There is one id per exercise, in list order; a null exercise list passes null.
        loggerParams.setIfNull("keypointid", exerciseBatch.exerciseVOList?.map { it.knowledgePointId })
        if(viewModel is VipKnowledgeUsageResultViewModel) {
            loggerParams.setIfNull("subRuletype", viewModel.subRuleTypeList)
        } else {
            // Result view models other than VipKnowledgeUsageResultViewModel log the single value
            // -1.
            loggerParams.setIfNull("subRuletype", listOf(-1))
        }
    }
}
