/*
 * Checks text against Android's built-in e-mail pattern; null or empty text fails before the
 * pattern is consulted.
 */
package com.vallenix.android.solarcommonlegacy.util

import android.util.Patterns

/**
 * 正则校验工具。
 */
object RegUtils {

    /** True when the whole text is one e-mail address (leading/trailing spaces are not allowed). */
    fun isEmail(text: String?): Boolean {
        return !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }
}
