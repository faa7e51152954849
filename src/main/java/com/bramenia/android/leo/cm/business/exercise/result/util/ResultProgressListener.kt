/*
 * Callback for result views: onBind receives the view model and exercise type, and onProgress
 * receives a float progress value.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState

interface ResultProgressListener {

    /**
     * 根据 ViewModel 类型和练习类型，绑定对应数据
     */
    fun onBind(
        viewModel: ExerciseResultState,
        exerciseType: ExerciseType
    )

    fun onProgress(progress: Float)
}
