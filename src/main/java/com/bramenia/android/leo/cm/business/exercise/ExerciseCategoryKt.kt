/*
 * Maps each exercise category to an integer code: VIP 1, NORMAL 2, CHALLENGE 3.
 */
package com.bramenia.android.leo.cm.business.exercise

fun ExerciseCategory.exerciseTypeFrog() = when (this) {
    ExerciseCategory.VIP -> 1
    ExerciseCategory.NORMAL -> 2
    ExerciseCategory.CHALLENGE -> 3
}
