/*
 * Names two sources of an exercise result, each paired with a lowercase string value.
 */
package com.bramenia.android.leo.cm.business.exercise.result.model

enum class ExerciseResultFrom(val from: String) {
    EXERCISE("exercise"),
    HISTORY("history")
}
