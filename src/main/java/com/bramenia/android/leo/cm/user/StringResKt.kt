/*
 * Resolves a string resource through the application-wide context holder.
 */
package com.bramenia.android.leo.cm.user

import appcontext.AppContextHolder

fun getString2(resId: Int): String {
    return AppContextHolder.getInstance().getString(resId)
}
