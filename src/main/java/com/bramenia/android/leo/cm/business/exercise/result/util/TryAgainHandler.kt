/*
 * Shared default action for retrying an exercise from a result page: it logs the click, then opens
 * the exercise page for the same exercise type.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import androidx.appcompat.app.AppCompatActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.jumpToExercise
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault

/**
 * 构建一个可以通用的 跳转练习页面
 */
interface TryAgainHandler {
    /**
     * 点击跳转
     */
    fun onTryAgain(activity: AppCompatActivity, exerciseType: ExerciseType, resultId: Long) {
        activity.logClickActivityWithDefault("tryAgain")
        // The result id travels as challengeId, with origin fixed to "result".
        exerciseType.jumpToExercise(
            context = activity,
            challengeId = resultId,
            origin = "result"
        )
    }
}
