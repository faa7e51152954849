/*
 * Replies to a web-app query with the stored `communityAnswerGuide` flag, addressed to the id in
 * the command's trigger entry.
 */
package com.bramenia.android.leo.cm.webapp.command

import app.webview.reportSuccess
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import app.jsbridge.WebAppBridge

class ShouldShowUgcAnswerGuideCommand : WebAppCommand {

    override fun handle(webApp: WebAppBridge, command: Map<String, Any?>?) {
        // A missing or non-string trigger gives a null callback id, which is still passed on.
        val callbackId = command?.get("trigger") as? String

        val shouldShowGuide = UserRelatedLocalStore.communityAnswerGuide

        webApp.reportSuccess(callbackId, shouldShowGuide)
    }

    override fun name(): String = "CheckMath_ShouldShowUgcAnswerGuide"
}
