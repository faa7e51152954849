/*
 * Wraps the home question list so diffing compares whole lists; questionList is a var, so
 * reassigning it changes equals, hashCode and this comparison.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

data class HomeQuestionAndAnswerList(
    var questionList: List<HomeQuestionAndAnswerItem>
) : BaseData(), DiffContentItem {
    override fun isContentSame(other: Any?): Boolean {
        return other is HomeQuestionAndAnswerList && other.questionList == questionList
    }

    /**
     * An empty list is valid outright; otherwise every item must be valid.
     */
    override fun isValid(): Boolean {
        // The empty check short-circuits, so ListUtils only sees non-empty lists.
        return questionList.isEmpty() || ListUtils.isNonEmptyValid(questionList)
    }
}
