/*
 * Supplies the VIP-category result page pieces: a VIP view model chosen by exercise type, the
 * VipBottomBarHelper bottom bar, and ExerciseBatchLogParamsFiller for log parameters.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.obtainViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.VipHundredResultViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.VipKnowledgeUsageResultViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.VipOralResultViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.VipVerticalResultViewModel

/**
 * VIP 用户的练习结果页
 */
class VipResultBottomFactory(
    private val owner: AppCompatActivity,
    private val exerciseType: ExerciseType
) : ResultBottomFactory {
    override fun createViewModel(): ExerciseResultState {
        // Every ExerciseType branch here names a view model class, KNOWLEDGE_USAGE included.
        // Paired types share one class, and the cast requires each class to implement
        // ExerciseResultState.
        return owner.obtainViewModel(
            when (exerciseType) {
                ExerciseType.VERTICAL -> VipVerticalResultViewModel::class.java
                ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> VipOralResultViewModel::class.java
                ExerciseType.HUNDRED_FIVE, ExerciseType.HUNDRED_TEN -> VipHundredResultViewModel::class.java
                ExerciseType.KNOWLEDGE_USAGE -> VipKnowledgeUsageResultViewModel::class.java
            }
        ) as ExerciseResultState
    }

    override fun createBottomBar(
        activity: AppCompatActivity,
        bottomPlaceHolder: ViewGroup
    ): ResultBinder {
        // A new bar is built on each call from the given activity and placeholder plus this
        // factory's exercise type.
        return VipBottomBarHelper(activity, bottomPlaceHolder, exerciseType)
    }

    override fun createLogger(): ResultLogger {
        // Uses a different logger class from the normal factory's ResultLoggerImpl, with a new
        // instance per call.
        return ExerciseBatchLogParamsFiller()
    }
}
