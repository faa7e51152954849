/*
 * Marks the support-questions button row, which has no fields.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

class HomeSupportQuestionsButton : BaseData(), DiffContentItem {
    /**
     * Any two instances count as the same content, since there is nothing to compare.
     */
    override fun isContentSame(other: Any?): Boolean {
        if (other !is HomeSupportQuestionsButton) return false
        return true
    }
}
