/*
 * Holds an integer rectangle (x, y, w, h) with a rotation angle; copy() returns a new instance
 * with all five fields, key() builds a text form of them, and only angles 0 and 180 count as
 * horizontal.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

class RectangleVO : BaseData() {
    var x = 0
    var y = 0
    var w = 0
    var h = 0
    var angle = 0
    fun copy(): RectangleVO {
        val rectangleVO = RectangleVO()
        rectangleVO.x = x
        rectangleVO.y = y
        rectangleVO.w = w
        rectangleVO.h = h
        rectangleVO.angle = angle
        return rectangleVO
    }

    fun key(): String {
        return "RectangleVO{" +
                "x=" + x +
                ", y=" + y +
                ", w=" + w +
                ", h=" + h +
                ", angle=" + angle +
                '}'
    }

    val isHorizontal: Boolean
        get() = angle == 0 || angle == 180

    /**
     * Valid only when angle is one of EvaluateItem.DIRECTIONS; the base class check is not called
     * here.
     */
    override fun isValid(): Boolean {
        return angle in EvaluateItem.DIRECTIONS
    }
}
