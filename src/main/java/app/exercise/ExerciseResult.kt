/*
 * Describes a finished exercise's outcome: id, score, name, error-book count, an optional ranking
 * list and whether rank may be shown.
 */
package app.exercise

import com.vallenix.android.leo.utils.IModel
import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO

interface ExerciseResult : IModel {

    val resultId: Long

    fun canShowRank(): Boolean

    val resultRankingList: ExerciseRankingListVO?

    val resultScore: Int

    val errorBookCnt: Int

    val resultName: String?

}
