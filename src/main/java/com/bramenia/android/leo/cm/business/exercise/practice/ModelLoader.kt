/*
 * Adds one value, threshold, to whatever InterpreterProvider already requires, so an
 * implementation supplies both.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

/**
 * A handwriting model: makes the interpreter, and gives the score an answer's tokens must reach.
 */
interface ModelLoader : InterpreterProvider {
    val threshold: Float
}
