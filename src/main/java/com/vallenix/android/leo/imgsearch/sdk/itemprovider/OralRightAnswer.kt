/*
 * Wraps a single MathJSData value in a BaseData-derived data class.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import com.vallenix.android.leo.imgsearch.sdk.check.MathJSData
import com.bramenia.android.vgo.data.BaseData

data class OralRightAnswer(
    val mathJSData: MathJSData
) : BaseData()
