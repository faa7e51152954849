/*
 * Keeps in-memory helpful or not-helpful answers keyed by query id, page index and an optional
 * suffix; reset clears them all.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.utils.IModel
import com.bramenia.android.vgo.data.BaseData

class QueryFeedbackCacheModel : BaseData(), IModel {
    private var feedbackMap: MutableMap<String, Boolean> = LinkedHashMap()

    companion object {
        const val HELPFUL = 1
        const val NO_HELP = 0
    }

    private fun getEvaluateItemKey(queryId: String, pageIndex: Int): String {
        // For example, query "q1", page 2 and suffix "_a" produce the key "q1,2_a".
        return "$queryId,${pageIndex}"
    }

    fun getFeedbackType(queryId: String, pageIndex: Int, suffix: String = ""): Boolean? {
        // Returns null when nothing was recorded, which stays distinct from a recorded false.
        return feedbackMap[getEvaluateItemKey(queryId, pageIndex) + suffix]
    }

    fun putNewFeedback(queryId: String, pageIndex: Int, isHelpful: Boolean, suffix: String = "") {
        // Recording again under the same key overwrites the earlier answer.
        feedbackMap[getEvaluateItemKey(queryId, pageIndex) + suffix] = isHelpful
    }

    fun reset() {
        feedbackMap.clear()
    }
}
