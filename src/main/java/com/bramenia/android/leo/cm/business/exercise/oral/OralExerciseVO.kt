/*
 * An exercise container whose questions are OralQuestionVO; it adds nothing to ExerciseVO.
 */
package com.bramenia.android.leo.cm.business.exercise.oral

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO

class OralExerciseVO : ExerciseVO<OralQuestionVO>() {

}
