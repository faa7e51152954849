package com.vallenix.android.leo.imgsearch.sdk.logic

import com.bramenia.android.vgo.data.BaseData

/**
 * One corner point, in image pixels, of the page outline that straightening ("redress") maps to a
 * rectangle; a page has eight of them (see toRedressInfo).
 */
data class RedressPoint(
    val x: Int = 0,
    val y: Int = 0
) : BaseData()
