/*
 * Open, mutable error record for an image query, holding image fields, a region rectangle, text
 * content and an evaluate item of any type.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO

open class QueryErrorBO : BaseErrorBO() {
    var imageId: String? = null
    var classIdx: Int = 0
    var imageUrl: String? = null
    var mathRegionVO: RectangleVO? = null
    var content: String? = null
    var item: EvaluateItem<*>? = null
}
