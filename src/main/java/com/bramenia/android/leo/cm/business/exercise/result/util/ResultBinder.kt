/*
 * Contract for objects that fill themselves from an ExerciseResultState.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState

interface ResultBinder {
    fun bind(viewModel: ExerciseResultState)
}
