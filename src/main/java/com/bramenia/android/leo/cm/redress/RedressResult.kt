package com.bramenia.android.leo.cm.redress

import android.graphics.Bitmap
import com.bramenia.android.vgo.data.BaseData

/** 图片矫正结果
 * @param bitmap 矫正后图片
 * @param points 图片中边缘坐标
 */
class RedressResult(val bitmap: Bitmap?, val points: IntArray?) : BaseData() {
    /**
     * Prints array contents rather than the array reference.
     */
    override fun toString(): String =
        "RedressResult(bitmap=$bitmap, points=${points?.contentToString()})"
}
