/*
 * Runs a TensorFlow Lite model on flattened pixels plus a type vector and picks one of the
 * candidate answers using the loader's threshold. The input buffer and output array are allocated
 * once and reused on every call. After close, recognize returns an empty string.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.graphics.PointF
import recognition.RecognitionHelper
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class TfRecognizer(
    context: Context,
    modelLoader: ModelLoader
) {

    private val interpreter = modelLoader.createInterpreter(context)
    private val threshold = modelLoader.threshold
    private val mResult = Array(16) { FloatArray(32) }
    private val inputBuffer = ByteBuffer.allocateDirect(8 * 32 * 32 * 4).apply {
        order(ByteOrder.nativeOrder())
    }

    private var closed = false

    /**
     * 识别函数
     *
     * @param pixels 输入数据
     * @param answers 待选答案
     */
    fun recognize(
        pixels: FloatArray,
        type: FloatArray,
        answers: List<String>
    ): String {
        if (closed) return ""
        (inputBuffer as Buffer).rewind()

        // pixels must fit the buffer's capacity of 8192 floats. Rewinding first makes each call
        // overwrite the buffer from the start.
        for (v in pixels) {
            inputBuffer.putFloat(v)
        }
        // Input 0 is the pixel buffer and input 1 is the type vector wrapped as a batch of one.
        // Output 0 is written into mResult.
        val inputArray = arrayOf(inputBuffer, arrayOf(type))
        val map = hashMapOf<Int, Any>(0 to mResult)
        interpreter.runForMultipleInputsOutputs(inputArray, map)
        return RecognitionHelper.getResult(mResult, answers.toTypedArray(), threshold)
    }

    fun close() {
        closed = true
        interpreter.close()
    }

    /**
     * Flattens each stroke into alternating x and y values. For example, [(1,2),(3,4)] becomes
     * [1,2,3,4].
     */
    fun strokesToPoints(strokes: List<Array<PointF>>): Array<FloatArray> {
        return strokes.map {
            mutableListOf<Float>().apply {
                it.forEach {
                    addAll(listOf(it.x, it.y))
                }
            }.toFloatArray()
        }.toTypedArray()
    }

}
