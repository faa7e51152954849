/*
 * Runs the loaded handwriting model on encoded strokes and decodes its output through
 * MathModelResultMapper. A 16 by 32 output buffer is created once and reused by every call. Any
 * failure, an encoder returning null, or use after release gives an empty string.
 */
package com.bramenia.android.leo.cm.business.recognition

import android.content.Context
import android.graphics.PointF
import com.bramenia.android.leo.cm.business.exercise.practice.ModelLoader
import db.ErrorLogger

class MathScriptRecognizer(
    context: Context,
    private val modelLoader: ModelLoader,
) {
    private val interpreter = modelLoader.createInterpreter(context)
    private val encoder = StrokeEncoder()
    private val resultMapper = MathModelResultMapper()
    private val modelOutput by lazy {
        Array(16) { FloatArray(32) }
    }
    /**
     * Set before the interpreter is closed, so later recognize calls return "" instead of touching
     * it.
     */
    private var released = false

    fun recognize(strokes: List<Array<PointF>>, answers: List<String>): String {
        if (released) {
            return ""
        }
        return try {
            val input = encoder.encode(strokes) ?: return ""
            interpreter.runForMultipleInputsOutputs(
                arrayOf(
                    // Input 1: encoded strokes
                    input,
                    // Input 2: answer flag
                    arrayOf(floatArrayOf(if (isAnswersEmpty(answers)) 1f else 0f)),
                ),
                mapOf(0 to modelOutput),
            )
            resultMapper.setThreshold(modelLoader.threshold)
            // Every "#" is removed from whichever string decode returns, whether a matched answer
            // or the greedy fallback.
            resultMapper.decode(modelOutput, answers).replace("#", "")
        } catch (e: Throwable) {
            ErrorLogger.logError("MathScriptRecognizer", emptyMap(), e)
            ""
        }
    }

    fun release() {
        released = true
        interpreter.close()
    }
}
