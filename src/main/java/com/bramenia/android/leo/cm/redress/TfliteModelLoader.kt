/*
 * Builds a TensorFlow Lite Interpreter for a model and frees its resources.
 */
package com.bramenia.android.leo.cm.redress

import android.content.Context
import org.tensorflow.lite.Interpreter

interface TfliteModelLoader {

    fun createInterpreter(context: Context): Interpreter
    fun release()
}
