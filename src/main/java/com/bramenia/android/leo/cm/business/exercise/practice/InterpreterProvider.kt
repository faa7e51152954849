/*
 * Supplies a TensorFlow Lite Interpreter built from a given Context.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context

/**
 * 定义 Interpreter 提供者接口
 */
interface InterpreterProvider {
    fun createInterpreter(context: Context): org.tensorflow.lite.Interpreter
}
