/*
 * Carries a record id with optional question and answer image lists.
 */
package com.bramenia.android.leo.cm.feedback.data

import com.bramenia.android.vgo.data.BaseData

data class BookDetailRequest(
    val id: Long,
    val questionImgList: List<String>?,
    val answerImgList: List<String>?,
) : BaseData()
