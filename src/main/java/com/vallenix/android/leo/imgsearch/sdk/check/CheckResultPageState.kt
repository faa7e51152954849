/*
 * Immutable snapshot of the check-result page: the image, the parsed evaluation result, a guide
 * rectangle and the detail-page items, each null until loaded, plus two flags derived from them.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.QueryDetailPageData
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.bramenia.android.vgo.data.BaseData

data class CheckResultPageState(
    val bitmap: Bitmap? = null,
    val resultVO: OralEvaluateResultVO? = null,
    val oralGuidePosition: RectangleVO? = null,
    val queryItems: List<QueryDetailPageData>? = null
) : BaseData() {
    /**
     * True when resultVO is null or its status is anything other than 1.
     */
    val showEmptyView: Boolean
        get() = resultVO?.status != 1

    val showPlaceholder: Boolean
        get() = bitmap == null
}
