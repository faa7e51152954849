/*
 * Resolves string resources against the application context, and runs delayed work only if the
 * activity has not been destroyed. The UiUtils object forwards to these top-level functions as JVM
 * static methods.
 */
package com.bramenia.android.leo.cm.utils

import androidx.fragment.app.FragmentActivity
import com.vallenix.android.solarlegacy.common.util.MainHandler
import appcontext.AppContextHolder

/** 延迟 delayMs 后执行 block；Activity 已销毁时不执行。 */
fun FragmentActivity.runOnUiDelayed(delayMs: Long, block: () -> Unit) {
    // isDestroyed is checked when the posted block runs, not when it is posted, so an activity
    // destroyed during the delay skips block.
    MainHandler.handler.postDelayed({ runIfNotDestroyed(this, block) }, delayMs)
}

/** 若 Activity 未销毁，在当前线程执行 block；已销毁则忽略。 */
fun runIfNotDestroyed(activity: FragmentActivity, block: () -> Unit) {
    if (!activity.isDestroyed) {
        block()
    }
}

fun getString3(resId: Int): String = AppContextHolder.getInstance().getString(resId)

fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
    val template = getString3(resId)
    // String.format here uses the default locale.
    return String.format(template, *formatArgs)
}

/** String lookups against the app context, and delayed UI work, for callers that use the UiUtils name. */
object UiUtils {
    @JvmStatic
    fun getString(resId: Int): String = getString3(resId)

    @JvmStatic
    fun string(resId: Int): String = getString3(resId)

    @JvmStatic
    fun getStringById(resId: Int): String = getString3(resId)

    /**
     * The full package name targets the top-level function, because an unqualified call would
     * resolve to this method itself.
     */
    @JvmStatic
    fun getFormattedString(resId: Int, vararg formatArgs: Any): String =
        com.bramenia.android.leo.cm.utils.getFormattedString(resId, *formatArgs)

    @JvmStatic
    fun runOnUiDelayed(activity: FragmentActivity, delayMs: Long, block: () -> Unit) =
        activity.runOnUiDelayed(delayMs, block)
}
