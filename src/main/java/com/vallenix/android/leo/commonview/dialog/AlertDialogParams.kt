/*
 * Holds the mutable settings for the confirm dialog; the button labels default to the common
 * confirm and cancel strings, and the dialog is not cancelable by default.
 */
package com.vallenix.android.leo.commonview.dialog

import app.res2.StringResourceIds
import app.resources.getResString

data class AlertDialogParams(
    var titleStr: CharSequence? = null,
    var messageStr: CharSequence? = null,
    var positiveLabel: CharSequence? = getResString(StringResourceIds.common_confirm),
    var negativeLabel: CharSequence? = getResString(StringResourceIds.common_cancel),
    var tag: String = "LeoAlertDialog",
    var isCancelable: Boolean = false,
    var isVerticalStyle: Boolean = false,
)
