/*
 * Marks the answer guide as shown by setting `communityAnswerGuide` to false, the flag that
 * `ShouldShowUgcAnswerGuideCommand` reads.
 */
package com.bramenia.android.leo.cm.webapp.command

import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import app.jsbridge.WebAppBridge

class UgcAnswerGuideShowedCommand : WebAppCommand {

    override fun handle(webApp: WebAppBridge, command: Map<String, Any?>?) {
        // The command map is ignored and no callback is answered.
        UserRelatedLocalStore.communityAnswerGuide = false
    }

    override fun name(): String = "CheckMath_UgcAnswerGuideShowed"
}
