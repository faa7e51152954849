/*
 * Maps integer operator codes to display symbols; symbolOf searches the entries by type and
 * returns an empty string for any unknown code.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.result.provider

enum class Operator(val type:Int, val symbols: String) {
    ADD(type = 1, symbols = "+"),
    SUB(type = 2, symbols = "-"),
    MULTI(type = 3, symbols = "×"),
    DIV(type = 4, symbols = "÷");

    companion object {
        fun Int.symbolOf(): String {
            return values().find { it.type == this }?.symbols ?: ""
        }
    }
}
