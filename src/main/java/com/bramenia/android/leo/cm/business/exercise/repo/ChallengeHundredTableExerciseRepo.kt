/*
 * Loads a challenge's hundred-table exercise for one nickname, keeps it in memory and builds a
 * challenge result from it once summary values arrive. getQuestions must run first, because it
 * fills the stored exercise that every other method reads; before that they return null and
 * applyExtraInfo changes nothing.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExerciseResultVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import app.exercise.ExerciseResult

class ChallengeHundredTableExerciseRepo (
    val challengeId: Long,
    private val nickname: String
) : HundredTablesExerciseRepo {
    private var exercise: HundredTableExerciseVO? = null

    override suspend fun getQuestions(): List<HundredTablesQuestionVO>? {
        // The cast throws if the service returns null or another exercise type, so callers get a
        // failure instead of an empty question list.
        exercise = ExerciseApi.exerciseService.getChallengeExerciseVO(
            challengeId = challengeId,
            nickname = nickname
        ) as HundredTableExerciseVO
        return exercise!!.questions!!
    }

    override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
        exercise?.correctCnt = info.correctCnt
        exercise?.costTime = info.costTime
        exercise?.questionCnt = info.questionCnt
        exercise?.updatedTime = info.updatedTime
        return exercise?.let {
            ChallengeExerciseResultVO(challengeId, nickname, it)
        }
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
