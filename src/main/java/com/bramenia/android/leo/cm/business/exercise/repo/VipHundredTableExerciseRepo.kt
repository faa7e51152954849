/*
 * Loads a VIP hundred-table mission through the mission endpoint and serves the questions and the
 * horizontal and vertical number lists of its first hundred-table exercise. getQuestions must run
 * first to fill both the batch and that exercise. At the end, applyExtraInfo stamps the totals on
 * the batch and recomputes each hundred-table exercise from its questions.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import app.exercise.ExerciseResult
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO

internal class VipHundredTableExerciseRepo(
    private val missionId: Long,
    private val exerciseType: ExerciseType
): HundredTablesExerciseRepo {
    private var hundredTableExerciseVO: HundredTableExerciseVO? = null
    private var exerciseBatchVO: ExerciseBatchVO? = null
    override fun getSelectedIndexes(): List<Int>? {
        return hundredTableExerciseVO?.horizontalNums
    }

    override fun getSelectedValues(): List<Int>? {
        return hundredTableExerciseVO?.verticalNums
    }

    override suspend fun getQuestions(): List<HundredTablesQuestionVO>? {
        val exerciseService = ExerciseApi.exerciseService
        val missionExerciseVO = exerciseService.getMissionExerciseVO(missionId)
        exerciseBatchVO = missionExerciseVO.exerciseBatchVO
        // Other exercise types are skipped. If no hundred-table exercise remains, get(0) throws. A
        // null batch or null list leaves the field null, so the !! below throws.
        hundredTableExerciseVO = exerciseBatchVO?.exerciseVOList
            ?.mapNotNull { it as? HundredTableExerciseVO }
            ?.get(0)

        return hundredTableExerciseVO!!.questions!!
    }

    override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
        return exerciseBatchVO?.apply {
            this.correctCnt = info.correctCnt
            this.costTime = info.costTime
            this.questionCnt = info.questionCnt
            this.updatedTime = info.updatedTime
            this.exerciseVOList?.mapNotNull { it as? HundredTableExerciseVO }
                ?.forEach {
                    // Per-exercise totals come from that exercise's own questions, not from info,
                    // and only updatedTime is copied. For example, questions costing 4, 5 and 6
                    // give a count of 3 and a time of 15.
                    it.questionCnt = it.questions?.size ?: 0
                    //正确数直接取题目数
                    it.correctCnt = it.questions?.size ?: 0
                    it.costTime = it.questions?.sumOf { it.costTime } ?: 0
                    it.updatedTime = info.updatedTime
                }
        }
    }

    override fun getExerciseBatch(): Any? {
        return exerciseBatchVO
    }
}
