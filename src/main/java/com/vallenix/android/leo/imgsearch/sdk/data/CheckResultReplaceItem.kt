/*
 * Pairs a value, num, with a position that only this object tracks.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * A number that replaces one "{data}" placeholder of a check-result title; index is where the
 * number ends up in the rewritten title (-1 when no placeholder was left).
 */
class CheckResultReplaceItem(
    val num: Int = 0
) : BaseData() {
    /**
     * Transient, so serializers that honor the modifier skip index, and it keeps -1 until code
     * sets it.
     */
    @Transient
    var index: Int = -1
}
