/*
 * Groups the home page's official exercise challenges so diffing and validity checks treat them as
 * one list.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

data class HomeChallengeItemData(
    val items: List<OfficialExerciseChallengeVO> = listOf()
) : BaseData(), DiffContentItem {
    override fun isContentSame(other: Any?): Boolean {
        // Content matches when both lists are equal element by element, in order.
        return other is HomeChallengeItemData && items == other.items
    }

    /**
     * Validity is a non-empty items list whose items are all valid.
     */
    override fun isValid(): Boolean {
        return ListUtils.isNonEmptyValid(items)
    }
}
