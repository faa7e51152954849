/*
 * Wraps one TensorFlow Lite Interpreter that is built lazily from a model file. Every
 * createInterpreter call returns that same instance and ignores the context, and release closes
 * it.
 */
package com.bramenia.android.leo.cm.redress

import android.content.Context

import org.tensorflow.lite.Interpreter

import java.io.File

class FileCacheTfliteModelLoader(private val file: File) : TfliteModelLoader {

    private val interpreter by lazy {
        Interpreter(file, Interpreter.Options())
    }

    override fun createInterpreter(context: Context): Interpreter {
        return interpreter
    }

    /**
     * close reads the lazy value, so if createInterpreter was never called, the Interpreter is
     * first built from the file and then closed.
     */
    override fun release() {
        interpreter.close()
    }
}
