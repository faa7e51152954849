/*
 * Groups mail, file name, topic and a nullable url, with type defaulting to 1.
 */
package com.bramenia.android.leo.cm.business.print.preview

import com.bramenia.android.vgo.data.BaseData

data class PdfMailRequest(
    val mail: String,
    val fileName: String,
    val topic: String,
    val type: Int = 1,
    val url: String?
): BaseData()
