/*
 * A plain value holder for the feedback row; nothing in it is computed.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import com.bramenia.android.vgo.data.BaseData
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.fragment.dialog.FeedbackOption

/**
 * The feedback entry at the end of a checked item's detail: which query and page it is about,
 * where the item sits on the photo, and the options the feedback dialog offers.
 */
data class OralFeedback(
    val queryId: String,
    val queryPageIndex: Int,
    val evaluateItemPosition: RectangleVO?,
    val feedbackList: ArrayList<FeedbackOption>
) : BaseData() {
    /**
     * pageIndex, position and optionList are second names for queryPageIndex, evaluateItemPosition
     * and feedbackList, and return the very same values.
     */
    val pageIndex: Int get() = queryPageIndex
    val position: RectangleVO? get() = evaluateItemPosition
    val optionList: ArrayList<FeedbackOption> get() = feedbackList
}
