/*
 * Wraps a nullable token, and the result counts as valid only when that token is non-empty.
 */
package com.bramenia.android.leo.cm.business.print.preview

import com.bramenia.android.vgo.data.BaseData

data class PdfGenerateResult(
    val token: String?,
): BaseData() {
    override fun isValid() = !(token.isNullOrEmpty())
}
