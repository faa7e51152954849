/*
 * Opens the recommend-share dialog for an activity id sent by the web app, passing that id plus
 * derived source and origin strings as arguments.
 */
package com.bramenia.android.leo.cm.webapp.command

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.common.dialog.share.WebRecommendShareDialog
import app.jsbridge.WebAppBridge

class ShowRecommendShareCommand : WebAppCommand {
    override fun handle(webApp: WebAppBridge, command: Map<String, Any?>?) {
        // Returns without opening anything or replying if `activityId` is absent or not a string,
        // or if the bridge's activity is not a `FragmentActivity`.
        val activityStr = command?.get("activityId") as? String ?: return
        val activity = webApp.activity as? FragmentActivity ?: return
        val arguments = Bundle()
        arguments.putString("activity_id", activityStr)
        // For `activityId` "42", the source becomes "activity-42".
        arguments.putString("source", "activity-$activityStr")
        arguments.putString("origin", "activityPage")
        activity.getOrShowDialog(WebRecommendShareDialog::class.java, arguments, "")
    }

    override fun name(): String = "Conversions_ShowRecommendShare"
}
