/*
 * A section counts as valid only with non-empty content; a missing title does not invalidate it,
 * as long as the base check passes.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * One section of a question's full analysis: a heading and its text (which may hold formulas).
 */
class AnalysisContentVO(
    val title: String? = null,
    val content: String? = null
) : BaseData() {
    override fun isValid(): Boolean = super.isValid() && !content.isNullOrEmpty()
}
