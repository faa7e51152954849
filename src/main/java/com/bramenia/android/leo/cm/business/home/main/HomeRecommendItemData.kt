/*
 * Holds recommended knowledge points as one list row; its id joins their ids, and content equality
 * compares the lists.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

data class HomeRecommendItemData(
    val items: List<HomeRecommendVo> = emptyList(),
) : BaseData(), DiffContentItem {

    /**
     * Computed once on first access; points with ids 5 and 9 give "5,9".
     */
    val itemId : String by lazy {
        items.joinToString(",") { it.knowledgePointId.toString() }
    }

    override fun isValid(): Boolean = ListUtils.isNonEmptyValid(items)

    override fun isContentSame(other: Any?): Boolean {
        if (other !is HomeRecommendItemData) return false
        return this.items == other.items
    }
}
