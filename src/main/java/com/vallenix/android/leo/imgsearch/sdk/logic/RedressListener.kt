/*
 * Callback interface that receives a redress result and a query result through separate methods.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import com.bramenia.android.leo.cm.redress.RedressResult

interface RedressListener {
    fun onRedressResult(redressResult: RedressResult)
    fun onQueryResult(queryResult: QueryResult)
}
