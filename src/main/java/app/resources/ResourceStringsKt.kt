/*
 * Resolves app string resources through the context held by AppContextHolder, optionally filling
 * in format arguments with String.format.
 */
package app.resources

import appcontext.AppContextHolder

fun getString(resId: Int): String {
    return AppContextHolder.get().getString(resId)
}

/** The app's string [resId], as [getString]. */
fun getResString(resId: Int): String = getString(resId)

fun getFormattedString(resId: Int, vararg args: Any?): String =
    String.format(getString(resId), *args)
