/*
 * Lets a web page attach an error-book label to a question. It first fetches the label list, then
 * shows a label-selection dialog with those labels, a fixed result path and the question id from
 * the page's arguments. When the dialog hands back a result, it is passed to the page and the
 * dialog is dismissed. Nothing happens unless the host is a FragmentActivity.
 */
package com.bramenia.android.leo.cm.business.frequent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.jsbridge.WebAppBridge
import com.vallenix.android.leo.imgsearch.sdk.query.QuerySelectLabelDialog
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.api.CheckMathApi
import app.webview.reportSuccess
import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabelVO

class TagChooseDialogCommand :WebAppCommand {
    override fun name(): String {
        return "FrequentQuestion_SelectErrorBookLabel"
    }

    override fun handle(webApp: WebAppBridge, map: Map<String, Any?>?) {
        val activity = webApp.activity
        if (activity is FragmentActivity) {
            // A missing or non-string questionId becomes an empty string instead of aborting the
            // command.
            val questionId = map?.get("questionId") as? String ?: ""
            // The fetch runs in the activity's lifecycle scope, because the dialog only exists
            // after the labels arrive.
            activity.lifecycleScope.rxLaunch<ErrorBookLabelVO> {
                request {
                    CheckMathApi.getApiService().getLabelList(1)
                }
                onSuccess {
                     QuerySelectLabelDialog.show(activity, it.labelList,
                        true,"topFrequencyQuestions/resultSelectTag",questionId
                    ) { data ->
                         webApp.reportSuccess(getTrigger(map), data)
                         // The result is reported to the page before the dialog is dismissed.
                         activity.dismissDialog(QuerySelectLabelDialog::class.java, "")
                    }
                }
            }
        }
    }
}
