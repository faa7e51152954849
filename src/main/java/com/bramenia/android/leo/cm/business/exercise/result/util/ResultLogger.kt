/*
 * Lets each result page category add its own fields to the shared log parameters, taken from the
 * view model.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.vgo.easylogger.LoggerParams

/**
 * 补充结果页日志参数
 */
interface ResultLogger {
    fun logResult(viewModel: ExerciseResultState, loggerParams: LoggerParams)
}
