/*
 * Wraps the list of long-tail answers; isValid is false when that list is null or empty.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * 长尾题解的数据
 */
class LongTailVO : BaseData() {
    /**
     * 每道题的解答(与type)
     */
    var items: List<LongTailItemVO>? = null

    override fun isValid(): Boolean {
        return !(items == null || items?.isEmpty() == true)
    }

}
