package app.exercise

import com.vallenix.android.leo.utils.IModel
import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO

/**
 * Result model for one exercise; ranking list may be null when absent.
 */
interface ExerciseResult : IModel {

    fun getResultId(): Long

    fun canShowRank(): Boolean

    /**
     * May be null; callers should check canShowRank() too.
     */
    fun getResultRankingList(): ExerciseRankingListVO?

    fun getResultScore(): Int

    fun getErrorBookCnt(): Int

    fun getResultName(): String?

}
