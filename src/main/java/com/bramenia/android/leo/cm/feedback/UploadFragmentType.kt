/*
 * Links each history tab to the integer source type used in history records: 1 for books and 2 for
 * papers.
 */
package com.bramenia.android.leo.cm.feedback

/**
 * 查询历史参数类型,用于区分具体类型
 *  [com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData.sourceType]
 */
enum class UploadFragmentType(val sourceType: Int) {
    FROM_BOOK(1),
    FROM_PAPER(2)
}
