/*
 * Fetches a challenge's vertical exercise, wraps each question in a mission object for the screen,
 * and later copies screen state back before building a challenge result. getQuestions must run
 * first, since applyExtraInfo pairs the stored questions with the kept missions by questionVO.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExerciseResultVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseMissionData
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseVO
import app.exercise.ExerciseResult

class ChallengeVerticalExerciseRepo(
    val challengeId: Long,
    private val nickname: String
) :ExerciseRepo<VerticalExerciseMissionData>{
    private var exercise: VerticalExerciseVO? = null
    private var missionData: List<VerticalExerciseMissionData>? = null

    override suspend fun getQuestions(): List<VerticalExerciseMissionData> {
        exercise = ExerciseApi.exerciseService.getChallengeExerciseVO(
            challengeId = challengeId,
            nickname = nickname
        ) as VerticalExerciseVO
        // Throws on null questions; the mission list is kept so that applyExtraInfo can sync from
        // it.
        return exercise!!.questions!!.map {data ->
            VerticalExerciseMissionData().apply {
                init(data)
            }
        }.also {
            missionData = it
        }
    }

    override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
        exercise?.correctCnt = info.correctCnt
        exercise?.costTime = info.costTime
        exercise?.questionCnt = info.questionCnt
        exercise?.updatedTime = info.updatedTime
        // Each question is replaced by its matching mission's syncFromUIData result; mapNotNull
        // drops a question when no mission has an equal questionVO.
        exercise?.questions =
            exercise?.questions?.mapNotNull { data ->
                missionData?.firstOrNull { data == it.questionVO }
                    ?.syncFromUIData(exercise?.questions?.firstOrNull { data == it })
            }
        return exercise?.let {
            ChallengeExerciseResultVO(challengeId, nickname, it)
        }
    }

    override fun getExerciseBatch(): Any? {
        return exercise
    }
}
