/*
 * Loads an oral exercise from the exercise service and later stamps session totals onto that same
 * object. getQuestions must run first because it stores the fetched exercise, which applyExtraInfo
 * mutates and getExerciseBatch returns; before that, or when the fetch gives null, both return
 * null.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import app.exercise.ExerciseResult
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseVO

internal class OralExerciseRepo(
    private val exerciseId: Long, private val limit: Int, private val trialExercise: Boolean
): ExerciseRepo<Any> {
    private var exerciseVO: OralExerciseVO? = null
    override suspend fun getQuestions(): List<Any>? {
        exerciseVO = ExerciseApi.exerciseService
            .getOralExerciseVO(exerciseId, limit, trialExercise, ExerciseType.ORAL.type)
        return exerciseVO?.questions
    }

    override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
        return exerciseVO?.apply {
            this.correctCnt = info.correctCnt
            this.costTime = info.costTime
            this.questionCnt = info.questionCnt
            this.updatedTime = info.updatedTime
        }
    }

    override fun getExerciseBatch(): Any? {
        return exerciseVO
    }
}
