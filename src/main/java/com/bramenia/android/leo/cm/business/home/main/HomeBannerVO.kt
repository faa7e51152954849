/*
 * Holds the home banner items and their image URLs, in item order, for list diffing.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

data class HomeBannerVO(
    val items: List<HomeBannerItemVO> = listOf()
) : BaseData(), DiffContentItem {
    /**
     * Built once at construction, so it is outside equals and hashCode.
     */
    val imageUrls: List<String> = items.map { it.imageUrl }
    override fun isContentSame(other: Any?): Boolean {
        return other is HomeBannerVO && items == other.items
    }

    override fun isValid(): Boolean {
        return ListUtils.isNonEmptyValid(items)
    }
}
