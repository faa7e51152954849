/*
 * Builds one TFLite Interpreter from the model file at construction time and returns that same
 * instance from every createInterpreter call, ignoring the context.
 */
package com.bramenia.android.leo.cm.business.exercise.rotate

import android.content.Context
import com.bramenia.android.leo.cm.business.exercise.practice.InterpreterProvider
import org.tensorflow.lite.Interpreter
import java.io.File

class LocalModelProvider(modelFile: File, val config: RotateConfig) : InterpreterProvider {
    private val interpreter = Interpreter(modelFile, Interpreter.Options())

    override fun createInterpreter(context: Context): Interpreter {
        return interpreter
    }
}
