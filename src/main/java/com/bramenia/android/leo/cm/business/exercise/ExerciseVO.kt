/*
 * Holds one exercise record's counts, questions, timing, score and ranking data, and exposes them
 * through the ExerciseResult properties. The type field tells ExerciseVOJsonAdapter which subclass
 * the JSON maps to. isValid defers to ListUtils.isNonEmptyValid on questions.
 */
package com.bramenia.android.leo.cm.business.exercise

import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO
import com.bramenia.android.vgo.data.BaseData
import app.exercise.ExerciseResult
import util.validity.ListUtils

/** 习题记录基类 */
open class ExerciseVO<T> : BaseData(), ExerciseResult {
    var id = 0L

    var knowledgePointId = 0

    var knowledgePointName: String? = null

    var questionCnt = 0

    var correctCnt = 0

    var questions: List<T>? = null

    var exerciseRankingListVO: ExerciseRankingListVO? = null

    var addErrorCount: String? = null

    var costTime = 0L

    var updatedTime = 0L

    var score = 0

    /**
     * @see ExerciseType 类型
     */
    var type = ExerciseType.VERTICAL.type

    /**
     * An empty record is never all correct: questionCnt 0 with correctCnt 0 gives false, while 10
     * of 10 gives true.
     */
    val isAllCorrect: Boolean
        get() = (questionCnt > 0) && (questionCnt == correctCnt)

    /**
     * The result id is the knowledge point id, not the record id.
     */
    override val resultId: Long
        get() = knowledgePointId.toLong()

    override val resultName: String?
        get() = knowledgePointName

    override val resultScore: Int
        get() = score

    /**
     * addErrorCount arrives as text: "3" gives 3, while null or non-numeric text such as "x" falls
     * back to 0.
     */
    override val errorBookCnt: Int
        get() = try {
            addErrorCount?.toInt()
        } catch (e: Exception) {
            null
        } ?: 0

    override val resultRankingList: ExerciseRankingListVO?
        get() = exerciseRankingListVO

    /**
     * Ranking is shown only when every question is correct and a ranking list exists whose
     * hasRankList is true. A null list gives false.
     */
    override fun canShowRank(): Boolean =
        isAllCorrect && exerciseRankingListVO?.hasRankList() == true

    override fun isValid(): Boolean =
        ListUtils.isNonEmptyValid(questions)
}
