/*
 * Keeps a list of GuideStrategy objects in registration order. Both show paths first ask every
 * registered dialog whether it is showing. showDialog then picks among the dialogs allowed on the
 * page, while showIfEligible tests only the given dialog and ignores priority.
 */
package com.bramenia.android.leo.cm.common.dialog

import android.content.Context

/**
 * Shows the registered guide dialogs of one screen, one at a time: while a registered dialog is
 * showing (isAvailable), nothing else is shown; otherwise the dialog with the highest priority
 * (getIconRes) that can show on the given page is shown.
 */
class DialogManager {

    private val dialogs = mutableListOf<GuideStrategy>()

    fun registerDialog(dialog: GuideStrategy) {
        // Registering the same dialog twice keeps a single entry.
        if (dialog !in dialogs) dialogs.add(dialog)
    }

    fun unregisterDialog(dialog: GuideStrategy) {
        dialogs.remove(dialog)
    }

    fun showDialog(context: Context, page: String) {
        if (isShowing(context)) return
        // Ties go to the earliest registered dialog. Example: if two dialogs valued 50 and 100 are
        // allowed on the page, the 100 one shows; if none is allowed, nothing shows.
        dialogs.filter { it.canShowOn(context, page) }
            .maxByOrNull { it.getIconRes() }
            ?.onShow(context)
    }

    /**
     * Shows [dialog] if it is registered, no other dialog is showing and it can show on [page].
     */
    fun showIfEligible(context: Context, page: String, dialog: GuideStrategy) {
        if (dialog in dialogs && !isShowing(context) && dialog.canShowOn(context, page)) {
            dialog.onShow(context)
        }
    }

    private fun isShowing(context: Context) = dialogs.any { it.isAvailable(context) }
}
