/*
 * An immutable view state for the result screen that holds search hits, the captured bitmap and
 * the evaluation result. Flags are derived from it, and the placeholder shows while the bitmap is
 * null.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.bramenia.android.vgo.data.BaseData

data class QueryResultState(
    val searchList: List<SearchResultData> = emptyList(),
    val bitmap: Bitmap? = null,
    val resultVO: OralEvaluateResultVO? = null,
) : BaseData(){
    /**
     * The empty view shows unless resultVO exists with status 1, so a null resultVO or any other
     * status shows it.
     */
    val showEmptyView: Boolean
        get() = !(resultVO != null && resultVO.status == 1)

    val showPlaceholder: Boolean
        get() = bitmap == null

}
