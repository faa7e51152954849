/*
 * Points row holding a total and a tip label; content is the same only when both values match
 * another MinePoint.
 */
package com.bramenia.android.leo.cm.business.home.me

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

data class MinePoint(
    val totalPoint: Int,
    val pointTip: String,
) : BaseData(), DiffContentItem {

    override fun isContentSame(otherItem: Any?): Boolean {
        return otherItem is MinePoint && totalPoint == otherItem.totalPoint && pointTip == otherItem.pointTip
    }
}
