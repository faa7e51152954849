/*
 * Valid only when the base item check passes and its parsed ApolloItem is present and valid; a
 * null dataItem fails.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

/**
 * A searched question in a query result (qType 2); its data is parsed into an ApolloItem.
 */
class ApolloEvaluateItem : EvaluateItem<ApolloItem>() {

    override fun isValid(): Boolean = super.isValid() && dataItem?.isValid() == true

    /** Whether the server solved the question itself, rather than only matching stored ones. */
    fun hasSolveResult(): Boolean = !dataItem?.solution.isNullOrEmpty()
}
