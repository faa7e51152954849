/*
 * Runtime failure that carries a message and a numeric code.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

class MissionExerciseAuthFailException(message: String, val code: Int) : RuntimeException(message)
