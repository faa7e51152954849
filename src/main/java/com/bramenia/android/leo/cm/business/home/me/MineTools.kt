/*
 * Tools row with a single flag; content counts as the same only against another MineTools whose
 * showRecommendTip matches.
 */
package com.bramenia.android.leo.cm.business.home.me

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

data class MineTools(
    val showRecommendTip: Boolean,
) : BaseData(), DiffContentItem {
    override fun isContentSame(otherItem: Any?): Boolean {
        return otherItem is MineTools && showRecommendTip == otherItem.showRecommendTip
    }
}
