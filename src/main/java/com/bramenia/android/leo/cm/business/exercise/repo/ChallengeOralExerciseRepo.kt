/*
 * Fetches a challenge's oral exercise for one nickname and later turns it into a challenge result.
 * getQuestions has to be called before applyExtraInfo or getExerciseBatch, which otherwise find no
 * exercise and return null.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExerciseResultVO
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseVO
import app.exercise.ExerciseResult

class ChallengeOralExerciseRepo(val challengeId: Long, private val nickname: String) :
    ExerciseRepo<Any> {
    private var exercise: OralExerciseVO? = null

    override suspend fun getQuestions(): List<Any>? {
        exercise = ExerciseApi.exerciseService.getChallengeExerciseVO(
            challengeId = challengeId,
            nickname = nickname
        ) as OralExerciseVO
        // Unlike the hundred-table repos, a null question list is passed on as null instead of
        // throwing.
        return exercise?.questions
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

    override fun getExerciseBatch(): Any? {
        return exercise
    }
}
