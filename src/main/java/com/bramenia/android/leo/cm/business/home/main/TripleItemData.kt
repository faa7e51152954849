/*
 * Holds one row of home tiles and its span size; change detection compares the tiles and the VIP
 * status captured when the row is built.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

data class TripleItemData(
    val items: List<ConfigItemVO>,
    val spanSize: Int,
) : BaseData(), DiffContentItem ,KeyListProvider{

    /**
     * Read once at construction; it lies outside the constructor, so equals ignores it and only
     * isContentSame compares it.
     */
    val vipType: Int = VipManager.vip.vipStatus

    override fun isValid(): Boolean = ListUtils.isNonEmptyValid(items) && spanSize in 1..3

    override fun isContentSame(otherData: Any?): Boolean {
        return otherData is TripleItemData
                && otherData.items == items
                && otherData.vipType == vipType
    }

    override fun getKeyList(): List<String?> {
        return items.map { it.titleKey }
    }
}
