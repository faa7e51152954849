/*
 * Wraps a single nullable URL string for a PDF.
 */
package com.bramenia.android.leo.cm.business.print.preview

import com.bramenia.android.vgo.data.BaseData

data class PdfUrl(
    val url: String?
): BaseData()
