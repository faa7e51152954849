/*
 * Supplies the normal-category result page pieces: a view model chosen by exercise type, the
 * ExerciseResultBottomView bottom bar, and ResultLoggerImpl for log parameters.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.obtainViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.HundredResultViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.OralResultViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.VerticalExerciseResultViewModel

/**
 * 普通用户的练习结果页结果页
 */
class NormalResultBottomFactory(
    private val owner: AppCompatActivity,
    private val exerciseType: ExerciseType
) : ResultBottomFactory {
    override fun createViewModel(): ExerciseResultState {
        // ORAL and UNIT_CONVERSION share one view model class, as do HUNDRED_FIVE and HUNDRED_TEN.
        // The cast requires every listed class to implement ExerciseResultState.
        return owner.obtainViewModel(
            when (exerciseType) {
                ExerciseType.VERTICAL -> VerticalExerciseResultViewModel::class.java
                ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> OralResultViewModel::class.java
                ExerciseType.HUNDRED_FIVE, ExerciseType.HUNDRED_TEN -> HundredResultViewModel::class.java
                ExerciseType.KNOWLEDGE_USAGE -> TODO()
            }
        ) as ExerciseResultState
    }

    override fun createBottomBar(
        activity: AppCompatActivity,
        bottomPlaceHolder: ViewGroup
    ): ResultBinder {
        // A new bar is built on each call, holding the given activity and placeholder plus this
        // factory's exercise type.
        return ExerciseResultBottomView(activity, bottomPlaceHolder, exerciseType)
    }

    override fun createLogger(): ResultLogger {
        // Each call returns a new logger instance.
        return ResultLoggerImpl()
    }
}
