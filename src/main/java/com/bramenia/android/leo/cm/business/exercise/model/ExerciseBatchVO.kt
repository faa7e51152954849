/*
 * Holds the outcome of one submitted exercise batch and exposes it through ExerciseResult, mapping
 * missionExerciseId, unitName and score to the result fields. Ranking is always off, because
 * canShowRank is false and the ranking list is null. Validity requires a non-empty list whose
 * elements all share one runtime class.
 */
package com.bramenia.android.leo.cm.business.exercise.model

import app.exercise.ExerciseResult
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO
import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

class ExerciseBatchVO : BaseData(), ExerciseResult {
    var missionExerciseId: Long = 0L
    var missionId: Long = 0L
    var unitName: String = ""
    var missionNumber = 0 // 关卡的章节序号
    var costTime: Long = 0
    var score = 0
    var correctCnt: Int = 0 // 做对题的数量

    /**
     * Kept as a string and parsed only in errorBookCnt.
     */
    var addErrorCount: String? = null
    var updatedTime: Long = 0 // 提交答案的更新时间 时间戳毫秒
    var questionCnt: Int = 0

    /**
     * Passing needs a score above 1: a score of 2 passes, while 1 and 0 do not.
     */
    val isPassed: Boolean
        get() = score > 1

    var exerciseVOList: List<ExerciseVO<*>>? = null

    /**
     * Compares each element's runtime class with the first one's, so a list mixing ExerciseVO
     * subclasses fails, and a null or empty list returns false.
     */
    private fun allSameExerciseVO(): Boolean {
        return exerciseVOList?.let { list ->
            val first: ExerciseVO<*> = list.getOrNull(0) ?: return@let false
            list.all { it: ExerciseVO<*> -> it.javaClass == first.javaClass }
        } ?: false
    }

    override fun isValid(): Boolean {
        return allSameExerciseVO() && ListUtils.isNonEmptyValid(exerciseVOList)
    }

    override fun canShowRank(): Boolean {
        return false
    }

    override val resultId: Long
        get() = missionExerciseId

    override val resultName: String
        get() = unitName

    override val resultScore: Int
        get() = score

    override val resultRankingList: ExerciseRankingListVO?
        get() = null

    /**
     * A null value gives 0, "3" gives 3, and non-numeric text such as "abc" throws an exception
     * that is caught and turned into 0.
     */
    override val errorBookCnt: Int
        get() = try { addErrorCount?.toInt() ?: 0 } catch (e: Exception) { 0 }
}
