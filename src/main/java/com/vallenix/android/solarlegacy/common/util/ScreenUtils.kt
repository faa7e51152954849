/*
 * Reads display metrics afresh on every call rather than caching them.
 */
package com.vallenix.android.solarlegacy.common.util

import android.content.Context
import android.content.res.Resources
import appcontext.AppContextHolder

/** Screen and status bar sizes in pixels. */
object ScreenUtils {

    /**
     * Resources.getSystem() serves when AppContextHolder has no instance.
     */
    private val metrics
        get() = (AppContextHolder.getInstance()?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    /**
     * Its JVM getter is named screenWidth because getScreenWidth would clash with the function
     * above.
     */
    val screenWidth: Int
        @JvmName("screenWidth") get() = getScreenWidth()

    /** The system status bar height, or 0 when the platform does not define one. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // The dimen is looked up by name in the android package; an id of 0 means it is missing.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
