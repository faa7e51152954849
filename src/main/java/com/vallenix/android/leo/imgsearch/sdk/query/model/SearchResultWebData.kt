/*
 * Carries one image search result with non-null evaluated items, questions given as string-keyed
 * maps, the image URL and id, an index and an optional rectangle.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.bramenia.android.vgo.data.BaseData

data class SearchResultWebData(
    val items: List<EvaluateItem<*>>,
    val questions: List<Map<String, Any>>,
    val imageUrl: String,
    val imageId: String,
    val index: Int,
    val position: RectangleVO?
) : BaseData()
