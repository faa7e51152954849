/*
 * Loads a mission's batch, flattens its vertical questions and wraps each one in a
 * VerticalExerciseMissionData that serves as UI state. The repo keeps the mission, the raw
 * questions and the wrappers, so applyExtraInfo can later sync UI answers back into the questions
 * and rebuild per-exercise totals. getQuestions must be called first.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import app.exercise.ExerciseResult
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseMissionData
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalQuestionVO

class VipVerticalExerciseRepo(private val missionId: Long) : ExerciseRepo<VerticalExerciseMissionData> {

    private var missionExerciseVO: MissionExerciseVO? = null
    private var missionDataList: List<VerticalExerciseMissionData>? = null
    private var verticalQuestions: List<VerticalQuestionVO>? = null

    override suspend fun getQuestions(): List<VerticalExerciseMissionData> {
        verticalQuestions = ExerciseApi.exerciseService.run {
            missionExerciseVO = getMissionExerciseVO(missionId)
            missionExerciseVO
                ?.exerciseBatchVO
                ?.exerciseVOList
                ?.filterIsInstance<VerticalExerciseVO>()
                ?.flatMap { it.questions!! }
        }
        // The !! also covers the null from the safe-call chain, so this throws if the mission, its
        // batch or its exercise list is null. Otherwise it builds one wrapper per question and
        // keeps them in missionDataList.
        return verticalQuestions!!.map {
            VerticalExerciseMissionData().apply { init(it) }
        }.also {
            missionDataList = it
        }
    }

    override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
        return missionExerciseVO?.exerciseBatchVO?.apply {
            correctCnt = info.correctCnt
            costTime = info.costTime
            questionCnt = info.questionCnt
            updatedTime = info.updatedTime

            // A question is matched to its wrapper by equality with questionVO. A question with no
            // wrapper, or whose sync returns null, drops out, so questionCnt counts only synced
            // questions and the exercise's question list is replaced by them.
            exerciseVOList?.filterIsInstance<VerticalExerciseVO>()?.forEach { exercise ->
                // sync the answers from the UI data back into the exercise's questions
                val syncedQuestions = exercise.questions?.mapNotNull { uiModel ->
                    missionDataList?.find { uiModel == it.questionVO }?.syncFromUIData(
                        verticalQuestions?.find { uiModel == it }
                    )
                }
                exercise.apply {
                    questionCnt = syncedQuestions?.size ?: 0
                    // status 1 marks a correctly answered question
                    correctCnt = syncedQuestions?.count {
                        it.status == 1
                    } ?: 0
                    costTime = syncedQuestions?.sumOf { it.costTime } ?: 0L
                    updatedTime = info.updatedTime
                    questions = syncedQuestions
                }
            }
        }
    }

    override fun getExerciseBatch(): Any? {
        return missionExerciseVO?.exerciseBatchVO
    }
}
