/*
 * Handles the web page's "Conversions_ShareToLine" command by sharing an invite link to LINE and
 * rewarding the user once they come back from sharing. Unlike the channel command, it makes no API
 * call, so it shows no loading indicator and builds the link from the activity id alone. If the
 * share starts, a one-shot ON_RESUME observer posts the reward task for a logged-in user, or
 * otherwise opens the login dialog.
 */
package com.bramenia.android.leo.cm.webapp.command

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.jsbridge.WebAppBridge
import share.checkmath.shareText
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.share.LoginTipNoCheckDialog
import com.bramenia.android.leo.cm.common.dynamiclinks.DynamicAnalyticsParameters
import com.bramenia.android.leo.cm.common.dynamiclinks.ShareDynamicLinkHelper
import com.bramenia.android.leo.cm.share.ShareChannel
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.UiUtils

class ConversionsShareToLineCommand : WebAppCommand {
    override fun name() = "Conversions_ShareToLine"

    override fun handle(webApp: WebAppBridge, parameters: Map<String, Any?>?) {
        // The command quietly does nothing when activityId is not a String or the host is not a
        // FragmentActivity.
        val activityId = parameters?.get("activityId") as? String ?: return
        val activity = webApp.activity as? FragmentActivity ?: return
        // Analytics uses the fixed recommend page and LINE values instead of a per-activity
        // campaign name.
        ShareDynamicLinkHelper.share(
            activity,
            DynamicAnalyticsParameters(
                    SharePage.RECOMMEND.frog,
                    ShareType.LINE.frog
            ),
            linkUrl = ShareDynamicLinkHelper.createInviteLink(activityId)
        ){
            // It is the callback's argument, joined to the localized text by a single space.
            val shareText =
                UiUtils.getString(R.string.share_campaign_share_recommend_event_v2) + " " + it

            val shared = ShareChannel.LINE.shareText(webApp.activity, shareText)
            // Only a share that LINE reports as started attaches the observer, so a failed share
            // gives no reward.
            if (shared) {
                activity.lifecycle.addObserver(object : LifecycleObserver {
                    // The first resume is dispatched on registration; the next one follows the return from sharing
                    private var skipFirstResume = true

                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        if (skipFirstResume) {
                            skipFirstResume = false
                            return
                        }
                        // Unregistering first makes the reward or login prompt happen once, on the
                        // first real resume after sharing.
                        activity.lifecycle.removeObserver(this)
                        if (CMUserDelegate.DEFAULT.isLogin) {
                            PointManager.postPointTask(
                                activity,
                                PointTask.RECOMMEND_TO_FRIENDS,
                                UiUtils.getString(R.string.coin_task_done_share)
                            )
                        } else {
                            // For logged-out users, the dialog receives the point task type, the
                            // completion message and the page origin so it can describe the
                            // reward.
                            val bundle = Bundle()
                            bundle.putInt("point_type", PointTask.RECOMMEND_TO_FRIENDS.type)
                            bundle.putString(
                                "message",
                                UiUtils.getString(R.string.coin_task_done_share)
                            )
                            bundle.putString("origin", "activityPage")
                            activity.getOrShowDialog(LoginTipNoCheckDialog::class.java, bundle, "")
                        }
                    }
                })
            }
        }
    }
}
