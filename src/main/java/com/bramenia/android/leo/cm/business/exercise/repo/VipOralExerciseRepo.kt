/*
 * Loads a mission's exercise batch by missionId, serves its oral questions, and later writes
 * session totals back into that same batch. getQuestions must run first, because it stores the
 * fetched mission. Until then applyExtraInfo and getExerciseBatch return null.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import app.exercise.ExerciseResult
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseVO
import com.bramenia.android.leo.cm.business.exercise.oral.OralQuestionVO

class VipOralExerciseRepo(private val missionId: Long) : ExerciseRepo<OralQuestionVO> {

    private var missionExerciseVO: MissionExerciseVO? = null

    override suspend fun getQuestions(): List<OralQuestionVO>? {
        return ExerciseApi.exerciseService.run {
            missionExerciseVO = getMissionExerciseVO(missionId)
            // Only OralExerciseVO entries are kept, and their questions are flattened in order; an
            // exercise with a null questions list throws here.
            missionExerciseVO?.exerciseBatchVO?.exerciseVOList?.filterIsInstance<OralExerciseVO>()?.flatMap {
                it.questions!!
            }
        }
    }

    override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
        return missionExerciseVO?.exerciseBatchVO?.apply {
            correctCnt = info.correctCnt
            costTime = info.costTime
            questionCnt = info.questionCnt
            updatedTime = info.updatedTime

            // Per-exercise counts are recomputed from each exercise's own questions, separately
            // from the batch totals taken from info. For example, statuses [1,0,1] give
            // questionCnt 3 and correctCnt 2. A null list sets the counts to 0.
            exerciseVOList?.filterIsInstance<OralExerciseVO>()?.forEach { exercise ->
                exercise.questions?.let { questions ->
                    exercise.questionCnt = questions.size
                    // status 1 marks a correctly answered question
                    exercise.correctCnt = questions.count {
                        it.status == 1
                    }
                    exercise.costTime = questions.sumOf { it.costTime }
                    exercise.updatedTime = info.updatedTime
                } ?: run {
                    exercise.questionCnt = 0
                    exercise.correctCnt = 0
                    exercise.costTime = 0
                    exercise.updatedTime = info.updatedTime
                }
            }
        }
    }

    override fun getExerciseBatch(): Any? {
        return missionExerciseVO?.exerciseBatchVO
    }
}
