/*
 * Recommendation share dialog built on the image-share base dialog. createExtraView inflates the
 * layout, gives the text box a rounded stroked border, scales the image container to the screen
 * width and sets up the reward or share listener; that container is then the capture target. A
 * SAVE click shares with empty text, while other channels fetch an inviter id, build an invite
 * dynamic link and share the prefix plus the link. Every request runs on shareJob, which onDestroy
 * cancels.
 */
package com.bramenia.android.leo.cm.common.dialog.share

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getValueNonNull
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.share.LoginTipNoCheckDialog
import com.bramenia.android.leo.cm.common.dynamiclinks.DynamicAnalyticsParameters
import com.bramenia.android.leo.cm.common.dynamiclinks.InviterId
import com.bramenia.android.leo.cm.common.dynamiclinks.ShareDynamicLinkHelper
import com.bramenia.android.leo.cm.common.widget.ScaleLayout
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.ui.BaseImageShareDialog
import com.bramenia.android.leo.cm.share.ui.ShareChannelsView
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.UiUtils

import callback.ShareListener

import app.ui.extensions.getFrogProxy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 首页网页分享
 */
class WebRecommendShareDialog : BaseImageShareDialog() {

    /**
     * Inflated lazily on first access; requireContext means that access must happen while the
     * fragment is attached.
     */
    private val shareView by lazy {
        View.inflate(requireContext(), R.layout.dialog_recommend_share, null)
    }

    /**
     * Assigned only in createExtraView, so getCaptureTarget throws
     * UninitializedPropertyAccessException if it is called first.
     */
    private lateinit var imageContainer: ScaleLayout

    private val pageEventName = "recommendHomepage"

    /**
     * Falls back to an empty string when the key is absent; it is passed on to the point task and
     * the login tip dialog.
     */
    private val origin by getValueNonNull("origin", "")

    private val source by getValueNonNull("source", "")

    /**
     * Chooses the reward path in setupChannelAction and also forms the link's campaign name and
     * invite link.
     */
    private val activityId by getValueNonNull("activity_id", "")

    /**
     * Parent job for every share request; SupervisorJob keeps one failed request from cancelling
     * the others.
     */
    private val shareJob = SupervisorJob()

    override fun getSharePage(): SharePage = SharePage.RECOMMEND

    override fun getSharePrefix(): String {
        return getString(R.string.share_campaign_share_recommend_activity)
    }

    override fun initChannels(view: View) {
        ShareChannelsView(
            view.findViewById(R.id.channel_container),
            getChannelTypes()
        ).setOnChannelClickListener { channel ->
            onChannelClick(channel)
            // SAVE needs no link, so it skips the network request.
            if (channel == ShareType.SAVE) {
                shareTo(channel, "")
            } else {
                (context as? FragmentActivity)?.also { fragmentActivity ->
                    CoroutineScope(Dispatchers.Main + shareJob).rxLaunch<InviterId> {
                        request {
                            showLoading()
                            CheckMathApi.getApiService().getInviterId()
                        }
                        // For activityId "7" the campaign is "invite-new-7". The isAdded check
                        // drops the share when the link arrives after the dialog has been
                        // detached.
                        onSuccess { inviterId ->
                            ShareDynamicLinkHelper.share(
                                fragmentActivity,
                                DynamicAnalyticsParameters(
                                    "invite-new-$activityId",
                                    channel.frog,
                                    "invite-new"
                                ),
                                ShareDynamicLinkHelper.createInviteLink(
                                    activityId,
                                    inviterId.inviterIdentification
                                )
                            ) { link ->
                                if (isAdded) shareTo(channel, "${getSharePrefix()} $link")
                            }
                        }
                        onFailure {
                            hideLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the base behaviour and then logs the click with the channel and the source argument.
     */
    override fun onChannelClick(channelType: ShareType) {
        super.onChannelClick(channelType)
        getFrogProxy().extra("shareTo", channelType.frog).extra("source", source)
            .logClick("recommendFriendPage", "shareTo")
    }

    private fun setupChannelAction() {
        // Only activityId "2" uses the custom listener; every other id uses the base class's point
        // task.
        if (activityId == "2") {
            setShareListener(
                object : ShareListener {
                    override fun onShare(channelName: String) {
                        // A logged-in user gets the point task posted directly, while a logged-out
                        // user is shown a login tip carrying the same task data.
                        if (CMUserDelegate.DEFAULT.isLogin) {
                            PointManager.postPointTask(
                                requireActivity(),
                                PointTask.RECOMMEND_TO_FRIENDS,
                                UiUtils.getString(R.string.coin_task_done_share)
                            )
                        } else {
                            // 未登录提示
                            val bundle = Bundle().apply {
                                putInt("point_type", PointTask.RECOMMEND_TO_FRIENDS.type)
                                putString("message", UiUtils.getString(R.string.coin_task_done_share))
                                putString("origin", origin)
                            }
                            // A null activity means the dialog is detached, so no tip is shown.
                            this@WebRecommendShareDialog.activity?.getOrShowDialog(
                                LoginTipNoCheckDialog::class.java,
                                bundle,
                                ""
                            )
                        }

                    }
                }
            )
        } else {
            setPointTask(
                PointTask.RECOMMEND_TO_FRIENDS,
                UiUtils.getString(R.string.coin_task_done_share),
                origin
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so a single dialog can log display more than once.
        getFrogProxy().also { f ->
            f.extra("url", "default")
                .logEvent(pageEventName, "display")
        }
    }

    override fun onDestroy() {
        // Cancelling first stops pending inviter-id requests before the base teardown runs.
        shareJob.cancel()
        super.onDestroy()
    }

    override fun createExtraView(): View {
        imageContainer = shareView.findViewById(R.id.image_container)
        shareView.findViewById<View>(R.id.fl_text).background =
            GradientDrawable().apply {
                // 3dp stroke in the given colour; the dash width and gap come from StrokeStyle.
                val storeStyle = StrokeStyle(3.dpToPx(), "#603C31")
                setStroke(
                    storeStyle.width,
                    Color.parseColor(storeStyle.color),
                    storeStyle.dashWidth,
                    storeStyle.dashGap
                )
                cornerRadius = 8f.dpToPxFloat()
            }

        ContextCompat.getDrawable(requireContext(), R.drawable.icon_home_share_view)?.also {
            // The scale fits the artwork to the screen width. For example, 1080px / 720px
            // intrinsic width gives 1.5. If the drawable is null, the scale stays unchanged.
            imageContainer.scale = ScreenUtils.getScreenWidth() / (it.intrinsicWidth * 1f)
        }
        // Set up here, so the listener or point task is configured every time the extra view is
        // created.
        setupChannelAction()
        return shareView
    }

    override fun getCaptureTarget() = imageContainer

    /**
     * Full width with 16dp horizontal margins and content height.
     */
    override fun getChannelLayoutParams(): FrameLayout.LayoutParams {
        val margin = 16.dpToPx()
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.setMargins(margin, 0, margin, 0)
        }
    }

}
