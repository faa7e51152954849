/*
 * Contract for loading questions, exposing the loaded batch, and writing session totals into a
 * result.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import app.exercise.ExerciseResult

interface ExerciseRepo<T> {
    suspend fun getQuestions(): List<T>?
    fun getExerciseBatch(): Any?
    fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult?
}
