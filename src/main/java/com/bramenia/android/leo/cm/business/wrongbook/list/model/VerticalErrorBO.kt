/*
 * Narrows ExerciseErrorBo to VerticalQuestionVO questions, adding no members.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.bramenia.android.leo.cm.business.exercise.practice.VerticalQuestionVO

class VerticalErrorBO : ExerciseErrorBo<VerticalQuestionVO>()
