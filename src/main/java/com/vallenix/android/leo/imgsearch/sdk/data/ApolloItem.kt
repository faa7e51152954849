/*
 * Valid when the base check passes and at least one form of the text, plain or LaTeX, is
 * non-empty; tokens and solution may be missing.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * The data of a searched question (qType 2): its text (plain and LaTeX), the tokens of the stored
 * questions that match it, and the worked solution when the server solved it itself.
 */
class ApolloItem(
    val content: String? = null,
    val latexContent: String? = null,
    val questionTokens: List<String>? = null,
    val solution: String? = null
) : BaseData() {
    override fun isValid(): Boolean =
        super.isValid() && (!content.isNullOrEmpty() || !latexContent.isNullOrEmpty())
}
