/*
 * Loads a regular hundred-table exercise by id, type and trial flag, keeps it, and after play
 * writes the summary values onto it. getQuestions must run first, and the selected indexes and
 * values come from the exercise's horizontal and vertical numbers.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import app.exercise.ExerciseResult

class HundredTableExerciseRepo (
    private val exerciseId: Long,
    private val exerciseType: Int,
    private val trialExercise: Boolean
) : HundredTablesExerciseRepo {
    private var exercise: HundredTableExerciseVO? = null

    override suspend fun getQuestions(): List<HundredTablesQuestionVO>? {
        // The nullable cast lets a null response through, but the next line then throws, as it
        // also does for null questions.
        exercise = ExerciseApi.exerciseService.getHundredTableExercise(
            id = exerciseId,
            type = exerciseType,
            trialExercise = trialExercise
        ) as HundredTableExerciseVO?
        return exercise!!.questions!!
    }

    override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
        exercise?.correctCnt = info.correctCnt
        exercise?.costTime = info.costTime
        exercise?.questionCnt = info.questionCnt
        exercise?.updatedTime = info.updatedTime
        // The exercise itself is returned as the result, with no challenge wrapper.
        return exercise
    }

    override fun getSelectedIndexes(): List<Int>? {
        return exercise?.horizontalNums
    }

    override fun getSelectedValues(): List<Int>? {
        return exercise?.verticalNums
    }

    override fun getExerciseBatch(): Any? {
        return exercise
    }
}
