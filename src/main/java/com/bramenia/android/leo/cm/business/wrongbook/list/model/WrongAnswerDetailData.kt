/*
 * Data class wrapping one content string as BaseData, so equality and hashCode use content only.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.bramenia.android.vgo.data.BaseData

data class WrongAnswerDetailData(
    val content: String
): BaseData()
