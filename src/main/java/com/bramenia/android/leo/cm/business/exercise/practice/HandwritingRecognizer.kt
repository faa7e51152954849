/*
 * Contract for turning drawn strokes, each an array of points, into recognized text, with release.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.PointF

/**
 * 定义手写识别接口
 */
interface HandwritingRecognizer {
    fun recognize(keypoint: Int, strokes: List<Array<PointF>>, answers: List<String>): String

    /**
     * 释放资源
     */
    fun release()
}
