/*
 * Narrows ExerciseErrorBo to OralQuestionVO questions, adding no fields or behaviour.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.bramenia.android.leo.cm.business.exercise.oral.OralQuestionVO

class OralErrorBO : ExerciseErrorBo<OralQuestionVO>()
