/*
 * Checked exception type carrying a message and an optional, nullable cause.
 */
package com.vallenix.android.solarlegacy.common.frog

class FrogCleanException(msg: String, e: Exception?) : Exception(msg, e)
