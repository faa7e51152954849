/*
 * Keeps a flat list of date headers (QueryHistoryDateVO) and evaluation results
 * (OralEvaluateResultVO) in step, where each header also holds the results for its date.
 * groupEvaluateResults builds the rows to append for new results and reuses headers that already
 * exist. removeEvaluateResults drops rows by position and removes headers that are left with no
 * results.
 */
package history

import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryHistoryDateVO
import com.bramenia.android.vgo.data.BaseData

object HistoryListEditor {
    fun findDateGroup(
        date: String,
        list: List<BaseData>
    ): QueryHistoryDateVO? {
        // With duplicate dates, the matching header nearest the end of the list is returned.
        return list.lastOrNull { it is QueryHistoryDateVO && it.date == date } as? QueryHistoryDateVO
    }

    fun groupEvaluateResults(
        list: List<BaseData>,
        datas: List<BaseData>
    ): List<BaseData> {
        val newList = mutableListOf<BaseData>()
        list.forEach { data ->
            if (data !is OralEvaluateResultVO) {
                return@forEach
            }
            val date = data.date
            // Example: list [A(d1), C(d2)], with a d1 header already in datas, returns [A, header
            // d2, C]. A is also added to the existing d1 header's results.
            val dateGroup = findDateGroup(date, datas) ?: findDateGroup(date, newList)
                ?: QueryHistoryDateVO(date).also { newList.add(it) }
            dateGroup.results = dateGroup.results + data
            newList.add(data)
        }
        return newList
    }

    fun removeEvaluateResults(
        positionList: List<Int>,
        list: List<BaseData>
    ): List<BaseData> {
        positionList.forEach { position ->
            val data = list.getOrNull(position) ?: return@forEach
            if (data !is OralEvaluateResultVO) {
                return@forEach
            }
            val dateGroup =
                list.firstOrNull { it is QueryHistoryDateVO && it.results.contains(data) } as? QueryHistoryDateVO
                    ?: return@forEach
            dateGroup.results =
                dateGroup.results.filter {
                    // Removes every entry with the same queryId, not just this one object.
                    it.queryId != data.queryId
                }.toList()
        }

        // Headers that lost their last result, or were already empty, are dropped too, even when
        // their position was not chosen.
        return list
            .mapIndexedNotNull { index, item ->
                if (positionList.contains(index)) {
                    null
                } else {
                    item
                }
            }
            .filterNot { it is QueryHistoryDateVO && it.results.isEmpty() }
    }
}
