/*
 * Wrong-exercise record holding an exercise id, a source code and a typed, nullable question.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

open class ExerciseErrorBo<T> : BaseErrorBO() {
    var exerciseId: Long = 0

    var question: T? = null

    var exerciseSource: Int = 0
}
