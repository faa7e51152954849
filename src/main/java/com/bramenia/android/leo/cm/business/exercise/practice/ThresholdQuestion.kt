/*
 * Question contract that adds a float threshold to an interpreter provider.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

interface ThresholdQuestion : InterpreterProvider {
    val threshold : Float
}
