/*
 * Reaches the vendor class only through reflection, calling its static no-argument methods. Any
 * failure on the way, from a missing class to an unexpected return type, reads as no notch or a
 * size of 0.
 */
package com.vallenix.android.solarlegacy.common.util

import android.content.Context

/**
 * Notch queries on Huawei devices before API 28, through the vendor class HwNotchSizeUtil.
 * Devices without that class report no notch.
 */
object HuaweiNotchHelper {
    private const val UTIL_CLASS = "com.huawei.android.util.HwNotchSizeUtil"

    private fun call(context: Context, method: String): Any? = try {
        // invoke(null) because the called methods are static.
        context.classLoader.loadClass(UTIL_CLASS).getMethod(method).invoke(null)
    } catch (e: Throwable) {
        null
    }

    fun hasNotch(context: Context): Boolean = call(context, "hasNotchInScreen") as? Boolean ?: false

    /** The notch height in pixels, or 0 when unknown. */
    fun getNotchSize(context: Context): Int = (call(context, "getNotchSize") as? IntArray)?.getOrNull(1) ?: 0
}
