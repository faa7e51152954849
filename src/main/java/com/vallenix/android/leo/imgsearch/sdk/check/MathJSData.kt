/*
 * Nullable payload holding a class index, style type and untyped params.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.bramenia.android.vgo.data.BaseData

data class MathJSData(
    val classIdx: Int?,
    val styleType: Int?,
    val params: Any?
): BaseData()
