/*
 * Makes an activity or dialog window translucent through StatusBarUtils, then styles its status
 * bar with dark or light icons on the window's decor view. Translucency is always applied before
 * the styling, and a missing window passes a null decor view.
 */
package com.vallenix.android.leo.utils.ext

import android.app.Activity
import android.app.Dialog
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils

fun Activity.setActivityStatusBarMode(darkIcons: Boolean) {
    StatusBarUtils.makeTranslucent(this)
    StatusBarUtils.setupStatusBar(this, window?.decorView, darkIcons)
}

fun Dialog.setDialogStatusBarMode(darkIcons: Boolean) {
    StatusBarUtils.setTranslucentWindow(window)
    StatusBarUtils.styleDialogStatusBar(this, window?.decorView, darkIcons)
}
