/*
 * Runs the redress model on a bitmap and logs how long it took. The interpreter is created lazily
 * on the first recognize call. If creation throws, the error is logged and every later call
 * returns an empty RedressResult.
 */
package com.bramenia.android.leo.cm.redress

import android.content.Context
import android.graphics.Bitmap

import com.vallenix.android.solarlegacy.common.frog.FrogManager2

import db.ErrorLogger

import org.tensorflow.lite.Interpreter

class RedressRecognizeHelper(val context: Context) {
    private val modelLoader = RedressRecognizeLoader.createModelLoader()

    private val interpreter: Interpreter? by lazy {
        try {
            modelLoader.createInterpreter(context)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        }
    }

    private val javaRedress: JavaRedress by lazy { JavaRedress() }

    /**
     * 真正识别过程
     */
    fun recognize(bitmap: Bitmap): RedressResult {
        return try {
            val start = System.currentTimeMillis()
            val result = interpreter?.let { javaRedress.redressBitmap(bitmap, interpreter = it) } ?: RedressResult(null, null)
            val duration = System.currentTimeMillis() - start
            // Logs the elapsed milliseconds and whether a bitmap and points came back; a null
            // interpreter still logs, with both flags false.
            FrogManager2.delegate.createLogger()
                .extra("duration", duration)
                .extra("bitmap", result.bitmap != null)
                .extra("points", result.points != null)
                .logEvent("redressProcess")
            result
        } catch (e: Throwable) {
            RedressResult(null, null)
        }
    }

    fun release() {
        modelLoader.release()
    }
}
