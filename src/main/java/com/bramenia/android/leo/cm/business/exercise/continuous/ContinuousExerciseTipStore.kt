/*
 * Decides whether each of two continuous-exercise tips is due by asking DateUtils whether its
 * stored last-shown time falls on the server's today. The save methods write those times to
 * CheckMathDataStore.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import app.datetime.DateUtils

object ContinuousExerciseTipStore {
    fun isTipDue(): Boolean {
        return !DateUtils.isServerToday(CheckMathDataStore.continueExerciseAnimaShowLastTime)
    }

    fun isOtherTipDue(): Boolean {
        return !DateUtils.isServerToday(CheckMathDataStore.continueExerciseShowLastTime)
    }

    /**
     * Once the current time is saved here, isTipDue returns false until the server day changes.
     */
    fun saveTipTime(l: Long) {
        CheckMathDataStore.continueExerciseAnimaShowLastTime = l
    }

    fun saveOtherTipTime(l: Long) {
        CheckMathDataStore.continueExerciseShowLastTime = l
    }
}
