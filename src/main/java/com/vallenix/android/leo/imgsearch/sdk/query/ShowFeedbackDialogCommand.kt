/*
 * Opens the feedback dialog on the page's FragmentActivity, with arguments built from the bridge
 * call: feedback options, query id, extra info JSON and the parsed source type. Hosts that are not
 * a FragmentActivity are ignored.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.jsbridge.WebAppBridge
import com.vallenix.android.leo.imgsearch.sdk.fragment.dialog.CmFeedbackDialog
import com.vallenix.android.leo.imgsearch.sdk.fragment.dialog.FeedbackOption
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.webappcommand.WebAppCommand

/**
 * 显示反馈弹窗
 *
 */
class ShowFeedbackDialogCommand: WebAppCommand {
    override fun name(): String {
        return "Query_ShowFeedbackDialog"
    }

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val activity = webApp.activity as? FragmentActivity ?: return
        val dialog = activity.getOrShowDialog(CmFeedbackDialog::class.java, Bundle().apply {
            val fromType = (args?.get("fromType") as? String)?.toIntOrNull()
            // Only fromType "5" switches the list to the search-solution wording; a missing or
            // non-numeric value counts as not matching.
            val isCourseSolution = fromType == 5

            // There are always four options, one per branch plus OTHER. For example, fromType "5",
            // hasAnswer true and no hasExplanation give SEARCH_SOLUTION_NOT_MATCH,
            // INCORRECT_SOLUTION_PROVIDED, SEARCH_NO_EXPLANATION and OTHER.
            arrayListOf<FeedbackOption>().apply {
                if (isCourseSolution) {
                    add(FeedbackOption.SEARCH_SOLUTION_NOT_MATCH)
                } else {
                    add(FeedbackOption.INACCURATE_RECOGNITION)
                }
                // The flags must be real booleans; a string "true" fails the cast and takes the
                // else branch.
                if (args?.get("hasAnswer") as? Boolean == true) {
                    add(FeedbackOption.INCORRECT_SOLUTION_PROVIDED)
                } else {
                    add(FeedbackOption.SOLUTION_NOT_PROVIDED)
                }
                if (args?.get("hasExplanation") as? Boolean == true) {
                    add(if (isCourseSolution) FeedbackOption.SEARCH_WRONG_EXPLANATION else FeedbackOption.INCORRECT_CONFUSING_EXPLANATION)
                } else {
                    add(if (isCourseSolution) FeedbackOption.SEARCH_NO_EXPLANATION else FeedbackOption.EXPLANATION_NOT_PROVIDED)
                }
                add(FeedbackOption.OTHER)
            }.also {
                putSerializable("feedback_option_list", it)
            }

            putString("query_id", args?.get("queryId") as? String)
            putString("json_string", args?.get("extInfo") as? String)

            // The from key is put only when fromType parsed; otherwise the key is absent.
            fromType?.also { putInt("from", it) }
        })
    }
}
