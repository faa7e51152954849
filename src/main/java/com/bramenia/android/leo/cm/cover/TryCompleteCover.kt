/*
 * Shows a player cover once a trial video ends, letting the viewer spend a ticket to unlock the
 * full video or share an invite link through several channels. On bind it wires the click
 * handlers, fetches the inviter id and then a short dynamic link, and picks the with-ticket or
 * without-ticket panel from VideoTicketHelper.ticketTotal, updating it on each "on_ticket_changed"
 * event. Player and receiver events show or hide the cover through setCoverState, which pauses
 * playback and sets "key_disable_complete_cover" in groupValue while the cover is shown.
 * shareSuffix holds the short link once it is known, and copy and chooser sharing append it to
 * shareContent.
 */
package com.bramenia.android.leo.cm.cover

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import share.checkmath.LogReporter
import share.checkmath.isTextOnly
import share.checkmath.shareImage
import share.checkmath.shareText
import com.bramenia.android.leo.cm.common.dynamiclinks.InviterId
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.isVisibleView
import com.vallenix.android.leo.utils.ext.launchInApp
import com.vallenix.android.leo.utils.ext.toJsonSafe
import app.webapp.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kk.taurus.playerbase.receiver.BaseCover
import com.bramenia.android.leo.cm.VideoApi
import com.bramenia.android.leo.cm.common.datasource.BitmapFileCache
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.dynamiclinks.DynamicAnalyticsParameters
import com.bramenia.android.leo.cm.common.dynamiclinks.ShareDynamicLinkHelper
import com.bramenia.android.leo.cm.data.TicketExchangeData
import com.bramenia.android.leo.cm.share.ShareChannel
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.vgo.easylogger.logEventView
import util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import na.R
import oa.TryCompleteBinding
import app.resources.getString
import app.res2.DrawableIds
import app.res2.StringResourceIds

/**
 * Every DynamicAnalyticsParameters built here takes campaign as its campaign value.
 */
class TryCompleteCover(context: Context, private val campaign: String) : BaseCover(context) {

    /**
     * Bound lazily to the cover's view on first access.
     */
    private val binding by lazy { TryCompleteBinding.bind(view) }
    private val shareContent: String = getString(StringResourceIds.video_explanation_share_content)
    /**
     * Short link text, empty until a short-link request succeeds; copyShareLink treats an empty
     * value as not yet fetched.
     */
    private var shareSuffix = ""
    /**
     * Stays empty if getInviterId fails or returns null, and is embedded in each invite link as
     * "inviterIdentification".
     */
    private var inviterIdentity = ""
    /**
     * Read from groupValue once, on first use, so later changes to "key_from" are not seen; a
     * value of "homepage" drops "realvideo" from every log event.
     */
    private val fromLazy by lazy {
        groupValue.getString("key_from")
    }
    private val realVideoLazy by lazy {
        groupValue.getInt("key_type")
    }

    /**
     * Mirrors the last state passed to setCoverState.
     */
    var showing = false

    override fun onReceiverBind() {
        super.onReceiverBind()
        // Starts hidden, which also clears "key_disable_complete_cover" before any event arrives.
        setCoverState(false)
        binding.shareWhatsapp.setOnClickListener {
            shareToChannel(ShareChannel.WHATSAPP, it)
        }
        binding.shareTelegram.setOnClickListener {
            shareToChannel(ShareChannel.TELEGRAM, it)
        }
        binding.shareMessenger.setOnClickListener {
            shareToChannel(ShareChannel.MESSENGER, it)
        }
        binding.shareFacebook.setOnClickListener {
            shareToChannel(ShareChannel.FACEBOOK, it)
        }
        binding.shareOther.setOnClickListener {
            it.logClickView("share") {
                setIfNull("source", fromLazy)
                setIfNull("videoid", groupValue.getString("key_goods_id"))
                setIfNull("shareto", "other")
                if (fromLazy != "homepage") {
                    setIfNull("realvideo", realVideoLazy)
                }
            }
            // Uses shareSuffix as it stands, so if the short link has not arrived yet only
            // shareContent is shared.
            LogReporter.shareTextChooser(
                context,
                context.getString(app.router.R.string.app_name),
                shareContent + shareSuffix
            )
        }
        // Pill background with a 37dp corner radius, filled black at alpha 0x80, about half
        // opacity.
        val roundRectShape = GradientDrawable()
        roundRectShape.cornerRadius = dpToPxFloat(37f)
        roundRectShape.setColor(0x80000000.toInt())
        binding.linkContainer.background = roundRectShape
        binding.unlock.setOnClickListener {
            it.logClickView("unlock") {
                setIfNull("videoid", groupValue.getString("key_goods_id"))
            }
            // onRequest shows the activity loading indicator when the context is a
            // FragmentActivity, then posts the goods id to exchangeVideo; the returned Int code
            // selects the branch below.
            CoroutineScope(Dispatchers.Main).launchInApp<Int?>(false) {
                onRequest = {
                    (context as? FragmentActivity)?.let {
                        it.showActivityLoading("")
                    }
                    VideoApi.videoService.exchangeVideo(
                        TicketExchangeData(groupValue.getString("key_goods_id"))
                    )
                }

                onSuccess = { code ->
                    when (code) {
                        // Unlocked: the cover is hidden (clearing the disable flag) before
                        // playback resumes, then the success flag is set and the ticket balance is
                        // refreshed.
                        200 -> {
                            ToastUtils.show(getString(StringResourceIds.video_explanation_unlocked_toast))
                            groupValue.putBoolean("key_locked_state", false)
                            setCoverState(false)
                            requestResume(null)
                            groupValue.putBoolean("key_unlocked_success", true)
                            (context as? FragmentActivity)?.hideActivityLoading()
                            // 刷新券可用余额
                            VideoTicketHelper.refreshTicket()
                        }

                        // Not enough tickets: the cover stays visible with its current panels.
                        410 -> {
                            (context as? FragmentActivity)?.hideActivityLoading()
                            ToastUtils.show(getString(StringResourceIds.video_explanation_not_enough_ticket))
                        }

                        else -> {
                            (context as? FragmentActivity)?.hideActivityLoading()
                            ToastUtils.show(getString(StringResourceIds.common_tip_server_error))
                        }
                    }
                }
                // A failed request shows the network toast and hides loading without touching the
                // cover state.
                onFailure = {
                    ToastUtils.show(getString(StringResourceIds.common_network_unavailable))
                    (context as? FragmentActivity)?.hideActivityLoading()
                }
            }
        }
        renderShareText()
        // Shows the panel for the current total at once, before any change event arrives.
        updateTicketState(VideoTicketHelper.ticketTotal)
        (context as? androidx.fragment.app.FragmentActivity)?.let {
            // Registered only when the context is a FragmentActivity, using it as the lifecycle
            // owner so the observer goes away with the activity.
            LiveEventBus.get<Any>("on_ticket_changed")
                .observe(it) {
                    updateTicketState(VideoTicketHelper.ticketTotal)
                }
        }
    }

    /**
     * Exactly one panel is visible: a total of 0 shows completeWithoutTicket, while 3 shows
     * completeWithTicket.
     */
    private fun updateTicketState(ticket: Int) {
        binding.completeWithTicket.applyVisibilityDefaults(ticket > 0)
        binding.completeWithoutTicket.applyVisibilityDefaults(ticket <= 0)
    }

    private fun renderShareText() {
        // requestShortLink runs whether or not the inviter id arrives, so on failure the link is
        // built with an empty inviterIdentity.
        CoroutineScope(Dispatchers.Main).launchInApp<InviterId?>(false) {
            onRequest = {
                VideoApi.videoService.getInviterId()
            }
            onSuccess = {
                inviterIdentity = it?.inviterIdentification.orEmpty()
                requestShortLink()
            }
            onFailure = {
                requestShortLink()
            }
        }
        // The copy-link handler is registered here rather than in onReceiverBind.
        binding.copyLink.setOnClickListener {
            it.logClickView("share") {
                setIfNull("source", fromLazy)
                setIfNull("videoid", groupValue.getString("key_goods_id"))
                setIfNull("shareto", "copy")
                if (fromLazy != "homepage") {
                    setIfNull("realvideo", realVideoLazy)
                }
            }
            copyShareLink()
        }
    }

    /**
     * Builds the "app"-source link; success stores it in shareSuffix and shows it, while failure
     * shows fallback text in linkText but leaves shareSuffix empty, so copying retries the
     * request.
     */
    private fun requestShortLink() {
        ShareDynamicLinkHelper.getShareShortDynamicLink(
            DynamicAnalyticsParameters(campaign, "app", "video-explanation"),
            buildInviteLink(DynamicAnalyticsParameters(campaign, "app", "video-explanation"), inviterIdentity),
            {
                shareSuffix = it
                binding.linkText.text = it
            },
            {
                binding.linkText.text = "https://share-link.example"
            }
        )
    }

    /**
     * Logs the click, then asks ShareDynamicLinkHelper to share a link tagged with the channel's
     * name; the callback receives the link text as it and appends it to shareContent.
     */
    private fun shareToChannel(channel: ShareChannel, view: View) {
        view.logClickView("share") {
            setIfNull("source", fromLazy)
            setIfNull("videoid", groupValue.getString("key_goods_id"))
            setIfNull("shareto", channel.channelName)
            if (fromLazy != "homepage") {
                setIfNull("realvideo", realVideoLazy)
            }
        }
        (context as? androidx.fragment.app.FragmentActivity)?.let {
            ShareDynamicLinkHelper.share(
                it,
                DynamicAnalyticsParameters(campaign, channel.channelName, "video-explanation"),
                buildInviteLink(
                    DynamicAnalyticsParameters(campaign, channel.channelName, "video-explanation"),
                    inviterIdentity
                )
            ) {
                // Text-only channels get no image, and any failure decoding or saving the bitmap
                // also yields null, so sharing falls back to text.
                val sharePic = try {
                    if (!channel.isTextOnly()) {
                        BitmapFileCache.saveBitmap(
                            BitmapFactory.decodeResource(
                                context.resources,
                                DrawableIds.share_img_search
                            )
                        )
                    } else {
                        null
                    }
                } catch (t: Throwable) {
                    null
                }

                if (sharePic != null) {
                    channel.shareImage(context, sharePic, shareContent + it)
                } else {
                    channel.shareText(context, shareContent + it)
                }
            }
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        // Only these two player event codes are handled; all others are ignored.
        when (eventCode) {
            -99006 -> requestNotifyTimer()
            -99004 -> setCoverState(false)
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
        // A missing bundle or "show_state" key hides the cover.
        when (eventCode) {
            -118 -> setCoverState(bundle?.getBoolean("show_state") ?: false)
        }
    }

    private fun setCoverState(state: Boolean) {
        showing = state
        if (state) {
            // "wifi" logs as "wireless", "no_connect" as an empty string, and any other type as
            // "mobile".
            val networkType = NetworkUtils.getNetworkType(context)
            val net = if (networkType == "wifi") {
                "wireless"
            } else if (networkType == "no_connect") {
                ""
            } else {
                "mobile"
            }
            view.logEventView("mantle/display") {
                setIfNull("net", net)
                setIfNull("source", fromLazy)
                setIfNull("videoid", groupValue.getString("key_goods_id"))
                if (fromLazy != "homepage") {
                    setIfNull("realvideo", realVideoLazy)
                }
                // With tickets the without-ticket panel is hidden, so type is 1; without tickets
                // it is 0.
                setIfNull("type", if (!binding.completeWithoutTicket.isVisibleView()) 1 else 0)
            }
            // While shown, playback is paused and "key_disable_complete_cover" is true; hiding
            // sets it back to false.
            requestPause(null)
            groupValue.putBoolean("key_disable_complete_cover", true)
        } else {
            groupValue.putBoolean("key_disable_complete_cover", false)
        }
        setCoverVisibility(if (state) View.VISIBLE else View.GONE)
    }

    /**
     * inviteExtra is a JSON string of device id, user id, campaign and source, sent with a fixed
     * inviteType of 3.
     */
    private fun buildInviteLink(
        analyticsParameters: DynamicAnalyticsParameters,
        invitedIdentity: String
    ): String {
        return ShareDynamicLinkHelper.createDeepLinkWithExtension(
            mapOf(
                "inviteExtra" to mapOf(
                    "deviceID" to CheckMathDataStore.deviceId,
                    "userID" to CMUserDelegate.DEFAULT.userId,
                    "campaign" to analyticsParameters.campaign,
                    "source" to analyticsParameters.source
                ).toJsonSafe(),
                "inviteType" to 3,
                "inviterIdentification" to invitedIdentity
            )
        )
    }

    /**
     * Error events are ignored.
     */
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun getCoverLevel(): Int =
        42

    /**
     * Inflated without a parent view.
     */
    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(
            context,
            R.layout.layout_try_complete_cover,
            null
        )
    }

    /**
     * If no short link is stored yet, fetches one first, stores it and then copies; a failed fetch
     * shows the data error toast and copies nothing.
     */
    private fun copyShareLink() {
        if (shareSuffix == "") {
            ShareDynamicLinkHelper.getShareShortDynamicLink(
                DynamicAnalyticsParameters(campaign, "app", "video-explanation"),
                buildInviteLink(DynamicAnalyticsParameters(campaign, "app", "video-explanation"), inviterIdentity),
                {
                    shareSuffix = it
                    // The copied toast appears only when copyText returns true.
                    if (LogReporter.copyText(context, shareContent + shareSuffix)) {
                        ToastUtils.show(getString(StringResourceIds.common_copied))
                    }
                },
                {
                    ToastUtils.show(getString(StringResourceIds.error_popup_deta_error))
                }
            )
        } else {
            if (LogReporter.copyText(context, shareContent + shareSuffix)) {
                ToastUtils.show(getString(StringResourceIds.common_copied))
            }
        }
    }
}
