/*
 * Carries one image search result: optional evaluated items and question tokens, the image URL and
 * id, an index and an optional rectangle.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.bramenia.android.vgo.data.BaseData

data class SearchResultData(
    val items: List<EvaluateItem<*>>?,
    val questionTokens: List<String>?,
    val imageUrl: String,
    val imageId: String,
    val index: Int,
    val position: RectangleVO?,
) : BaseData() {
    fun keyForResultFragment(): String = index.toString()

    override fun toString(): String {
        // Prints only imageId and index, so items, tokens, URL and position never show up in logs.
        return "SearchResultData(imageId='$imageId', index=$index)"
    }
}
