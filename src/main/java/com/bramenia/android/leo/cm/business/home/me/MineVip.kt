/*
 * VIP row whose only compared state is the mutable vipStatus, which is 0 until a caller assigns
 * it.
 */
package com.bramenia.android.leo.cm.business.home.me

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

class MineVip : BaseData(), DiffContentItem {
    var vipStatus: Int = 0

    override fun isContentSame(otherItem: Any?): Boolean {
        return otherItem is MineVip && otherItem.vipStatus == vipStatus
    }
}
