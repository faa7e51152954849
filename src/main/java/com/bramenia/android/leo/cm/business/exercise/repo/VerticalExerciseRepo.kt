/*
 * Loads a vertical exercise, wraps each question in a VerticalExerciseMissionData for the session,
 * and afterwards writes the totals and each wrapper's state back onto the fetched exercise, which
 * getExerciseBatch returns. getQuestions must run before applyExtraInfo.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import app.exercise.ExerciseResult
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseMissionData
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseVO

internal class VerticalExerciseRepo(
    private val exerciseId: Long, private val limit: Int, private val trialExercise: Boolean
): ExerciseRepo<VerticalExerciseMissionData> {
    private var exerciseVO: VerticalExerciseVO? = null
    private var missionDataList: List<VerticalExerciseMissionData>? = null
    override suspend fun getQuestions(): List<VerticalExerciseMissionData>? {
        exerciseVO =
            ExerciseApi.exerciseService.getVerticalUnitKnowledge(
                exerciseId, limit, trialExercise, ExerciseType.VERTICAL.type
            )
        // The response and its question list must both be non-null, or this throws
        // NullPointerException instead of returning null.
        missionDataList = exerciseVO!!.questions!!.map {
            VerticalExerciseMissionData().apply { init(it) }
        }
        return missionDataList
    }

    override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
        return exerciseVO?.apply {
            this.correctCnt = info.correctCnt
            this.costTime = info.costTime
            this.questionCnt = info.questionCnt
            this.updatedTime = info.updatedTime
            // Each question is replaced by the syncFromUIData result of the wrapper whose
            // questionVO equals it. A question with no matching wrapper, or with a null sync
            // result, is dropped from the list.
            this.questions = this.questions?.mapNotNull { uiVo ->
                val misson = missionDataList?.firstOrNull { uiVo == it.questionVO }
                val pbVo = this.questions?.firstOrNull { uiVo == it }
                misson?.syncFromUIData(pbVo)
            }
        }
    }

    override fun getExerciseBatch(): Any? {
        return exerciseVO
    }
}
