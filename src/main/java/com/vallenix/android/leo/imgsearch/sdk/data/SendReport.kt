/*
 * Carries the answer and question ids, mark text and integer type of one report.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

data class SendReport(
    val answerId: String,
    val questionId: String,
    val reportMark: String,
    val reportType: Int
) : BaseData()
