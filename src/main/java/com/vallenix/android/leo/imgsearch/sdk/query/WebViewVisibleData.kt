/*
 * Wraps a single visible flag as a BaseData value.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import com.bramenia.android.vgo.data.BaseData

data class WebViewVisibleData(val visible: Boolean) : BaseData()
