/*
 * As a data class, two positions with equal box and angle compare equal; from copies a
 * RectangleVO's five fields one for one.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * Where on the photo a piece of feedback is about: the item's box (x, y, width, height, in image
 * pixels) and its rotation.
 */
data class QueryPosition(
    val x: Int = 0,
    val y: Int = 0,
    val w: Int = 0,
    val h: Int = 0,
    val angle: Int = 0
) : BaseData() {
    companion object {
        @JvmStatic
        fun from(rect: RectangleVO): QueryPosition =
            QueryPosition(rect.x, rect.y, rect.w, rect.h, rect.angle)
    }
}
