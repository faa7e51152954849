/*
 * Contract for a guide's page check, availability, show callback and icon resource; the
 * description defaults to the implementing class's simple name.
 */
package com.bramenia.android.leo.cm.common.dialog

import android.content.Context

interface GuideStrategy {
    val description: String
        get() = javaClass.simpleName
    fun canShowOn(context: Context, page: String): Boolean
    fun onShow(context: Context)
    fun isAvailable(context: Context): Boolean
    fun getIconRes(): Int
}
