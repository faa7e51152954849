/*
 * Carries one tip string; isContentSame reports equal content only for another HomeVipTip with
 * identical text.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

data class HomeVipTip(val tipText: String) : BaseData(), DiffContentItem {

    override fun isContentSame(other: Any?): Boolean {
        return other is HomeVipTip && tipText == other.tipText
    }
}
