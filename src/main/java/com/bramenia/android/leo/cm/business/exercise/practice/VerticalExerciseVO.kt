/*
 * Declares the vertical-form exercise type as an ExerciseVO holding VerticalQuestionVO questions.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO

class VerticalExerciseVO : ExerciseVO<VerticalQuestionVO>()
