/*
 * Holds the list of single recognition results shown in one row.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import com.bramenia.android.vgo.data.BaseData

data class OralRecognizeResult(
    val results: List<SingleRecognizeResult>
) : BaseData()
