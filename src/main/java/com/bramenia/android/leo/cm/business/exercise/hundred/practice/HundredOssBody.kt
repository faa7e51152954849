/*
 * Holds the handwriting data that is sent to OSS: row numbers, column numbers, strokes and wrong
 * strokes.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.practice

import android.graphics.PointF
import com.bramenia.android.vgo.data.BaseData

/**
 * 上传到OSS的手写数据
 */
data class HundredOssBody(
    var horizontalNums:List<Int>? = null,
    var verticalNums:List<Int>? = null,
    var scripts:List<List<List<PointF>>>? = null,
    var wrongScripts:List<List<List<PointF>>>? = null
):BaseData(){

    /**
     * Needs non-empty row numbers, column numbers and scripts; wrongScripts may be null or empty.
     */
    override fun isValid(): Boolean =
        !horizontalNums.isNullOrEmpty() && !verticalNums.isNullOrEmpty() && !scripts.isNullOrEmpty()

}
