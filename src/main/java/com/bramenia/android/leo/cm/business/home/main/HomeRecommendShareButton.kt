/*
 * Describes a share button row with a title and a tip flag.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

data class HomeRecommendShareButton(
    val title: String,
    val showShareTip: Boolean
) : BaseData(), DiffContentItem {
    /**
     * Only the title and the tip flag are compared, so a change in either one counts as changed
     * content.
     */
    override fun isContentSame(other: Any?): Boolean {
        if (other !is HomeRecommendShareButton) return false
        return showShareTip == other.showShareTip && title == other.title
    }
}
