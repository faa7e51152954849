/*
 * Handles the web page's "Conversions_ShareToChannel" command by sharing an invite link to a
 * chosen channel, and rewards the user once they come back from sharing. It first fetches the
 * inviter id from the API while a loading indicator is shown. It then builds a dynamic invite link
 * and hands the text to the chosen channel. If that share starts, a one-shot lifecycle observer
 * waits for the activity to resume. On that resume it posts the reward task for a logged-in user,
 * or otherwise shows a login dialog.
 */
package com.bramenia.android.leo.cm.webapp.command

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.jsbridge.WebAppBridge
import share.checkmath.toShareChannel
import share.checkmath.shareText
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.share.LoginTipNoCheckDialog
import com.bramenia.android.leo.cm.common.dynamiclinks.DynamicAnalyticsParameters
import com.bramenia.android.leo.cm.common.dynamiclinks.InviterId
import com.bramenia.android.leo.cm.common.dynamiclinks.ShareDynamicLinkHelper
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ConversionsShareToChannelCommand : WebAppCommand {
    override fun name() = "Conversions_ShareToChannel"

    override fun handle(webApp: WebAppBridge, parameters: Map<String, Any?>?) {
        // The channel value is compared as-is with each ShareType's type, so a missing or
        // unmatched value (e.g. null or an unknown name) falls back to LINE rather than aborting.
        val channel = parameters?.get("channel")
        val type = ShareType.values().firstOrNull { it.type == channel } ?: ShareType.LINE
        // Without a String activityId, or when the bridge is not hosted in a FragmentActivity, the
        // command returns silently with no loading shown and no callback to the page.
        val activityId = parameters?.get("activityId") as? String ?: return
        val activity = webApp.activity as? FragmentActivity ?: return
        CoroutineScope(Dispatchers.Main).rxLaunch<InviterId> {
            // The loading indicator shown here is hidden in both onSuccess and onFailure, so each
            // outcome must keep its hideActivityLoading call.
            onRequest = {
                activity.showActivityLoading()
                CheckMathApi.getApiService().getInviterId()
            }
            // The campaign name embeds the activity id, e.g. activityId "42" gives
            // "invite-new-42"; the link carries the fetched inviter identification so the invite
            // can be attributed.
            onSuccess = {
                activity.hideActivityLoading()
                ShareDynamicLinkHelper.share(
                    activity,
                    DynamicAnalyticsParameters(
                        "invite-new-${activityId}",
                        type.frog,
                        "invite-new"
                    ),
                    linkUrl = ShareDynamicLinkHelper.createInviteLink(
                        activityId,
                        it.inviterIdentification
                    )
                ) {
                    // Here it is the share callback's own argument, appended after the localized
                    // text with one space, not the InviterId from onSuccess.
                    val shareText =
                        UiUtils.getString(R.string.share_campaign_share_recommend_event_v2) + " " + it
                    // A share type with no matching channel ends the callback without sharing or
                    // registering any observer.
                    val shareChannel = type.toShareChannel() ?: return@share
                    val shared = shareChannel.shareText(webApp.activity, shareText)
                    // The reward observer is only attached when the channel reports that sharing
                    // started; a failed share adds nothing.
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
                                // Removing the observer before acting means the reward or login
                                // prompt happens only once per share, not on every later resume.
                                activity.lifecycle.removeObserver(this)
                                if (CMUserDelegate.DEFAULT.isLogin) {
                                    PointManager.postPointTask(
                                        activity,
                                        PointTask.RECOMMEND_TO_FRIENDS,
                                        UiUtils.getString(R.string.coin_task_done_share)
                                    )
                                } else {
                                    // A logged-out user gets a dialog whose arguments carry the
                                    // same point task type and message as the logged-in path, plus
                                    // the page origin.
                                    val bundle = Bundle()
                                    bundle.putInt("point_type", PointTask.RECOMMEND_TO_FRIENDS.type)
                                    bundle.putString(
                                        "message",
                                        UiUtils.getString(R.string.coin_task_done_share)
                                    )
                                    bundle.putString("origin", "activityPage")
                                    activity.getOrShowDialog(
                                        LoginTipNoCheckDialog::class.java,
                                        bundle,
                                        ""
                                    )
                                }
                            }
                        })
                    }
                }
            }
            // On failure the loading is hidden and nothing else happens; the page gets no error
            // back.
            onFailure = {
                activity.hideActivityLoading()
            }
        }
    }
}
