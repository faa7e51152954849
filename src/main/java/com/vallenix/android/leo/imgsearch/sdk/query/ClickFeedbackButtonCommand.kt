/*
 * Turns a feedback click on the page into one call of the injected save action, with the item
 * index, an optional solution index and an optional helpful flag.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import com.bramenia.android.cm.webappcommand.WebAppCommand
import app.jsbridge.WebAppBridge

/**
 * 作用：（查询页）点击反馈按钮，回调保存反馈结果的callback
 */
class ClickFeedbackButtonCommand(private val saveFeedbackAction: (Int, Int?, Boolean?) -> Unit) : WebAppCommand {
    override fun handle(webApp: WebAppBridge, map: Map<String, Any?>?) {
        (map?.get("index") as? String?)?.run {
            // The index must parse as an Int, for example "3" gives 3. A missing index or text
            // such as "abc" ends handle without saving.
            val index = toIntOrNull() ?: return
            // A missing or non-numeric solutionIndex becomes null and does not stop the save.
            val solutionIndex = (map?.get("solutionIndex") as? String?)?.toIntOrNull()
            val isHelpful = map?.get("isHelpful") as? Boolean?
            saveFeedbackAction(index, solutionIndex, isHelpful)
        }
    }

    override fun name(): String {
        return "Query_ClickFeedbackButton"
    }
}
