/*
 * Overlays a trial-viewing hint with a rounded button that pauses playback and opens the ticket
 * page, and hides the overlay once the trial runs out. Progress reaches onPlayProgress either from
 * receiver event -102 or from onTimerUpdate. While the cover is visible, a video with
 * key_has_trial expires once curr/1000 reaches 30, and one without it expires at once. On the
 * switch to expired, the cover hides and, if showTrialHint allows, sends receiver event -118 with
 * show_state true. The group value key_video_vo shows the cover again, key_locked_state toggles
 * the button and the hint, and player event -99017 supplies the video size used to place tvTry
 * inside the fitted picture.
 */
package com.bramenia.android.leo.cm.cover

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.router2.UrlRouter
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.kk.taurus.playerbase.receiver.BaseCover
import com.kk.taurus.playerbase.receiver.IReceiverGroup
import com.bramenia.android.leo.cm.VideoTicketUrl
import com.bramenia.android.vgo.easylogger.logClick
import com.kk.taurus.playerbase.player.OnTimerUpdateListener
import res.R
import databinding.TryCoverBinding
import kotlin.math.min

class TryCover(context: Context) : BaseCover(context), OnTimerUpdateListener {

    private val binding by lazy { TryCoverBinding.bind(view) }

    override fun getCoverLevel(): Int = 36

    override fun onReceiverEvent(event: Int, bundle: Bundle?) {
        when (event) {
            -117 -> {
                // A missing bundle or a missing key counts as visible.
                val visible = bundle?.getBoolean("key_control_state", true) ?: true
                setBottomPlaceholderVisible(visible)
            }

            -102 -> {
                if (bundle != null) {
                    onPlayProgress(bundle.getInt("int_arg1"))
                }
            }

            else -> {}
        }
    }

    override fun onPlayerEvent(event: Int, bundle: Bundle?) {
        when (event) {
            // 视频尺寸变化
            -99017 -> {
                // A missing bundle gives 0, which fails the size check in updateTrialPosition, so
                // nothing is moved.
                videoWidth = bundle?.getInt("int_arg1") ?: 0
                videoHeight = bundle?.getInt("int_arg2") ?: 0
                updateTrialPosition()
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onReceiverBind() {
        super.onReceiverBind()
        setTrialVisible(false)

        binding.watchTrialContainer.apply {
            val drawableTry = GradientDrawable()
            drawableTry.cornerRadius = 41f.dpToPxFloat()
            drawableTry.setColor(0x99000000.toInt())
            background = drawableTry

            setOnClickListener {
                it.logClick("guideTicket") {
                    setIfNull("videoid", groupValue.getString("key_goods_id"))
                }
                // Playback is paused before the ticket page opens, and the page opens only when
                // the cover's context is an Activity.
                requestPause(null)
                (context as? Activity)?.let {
                    UrlRouter.open(it, VideoTicketUrl.getTicketUrl())
                }
            }
        }

        groupValue.registerOnGroupValueUpdateListener(receiverListener)
    }

    private fun onPlayProgress(curr: Int) {
        val hasTrial = groupValue.getBoolean("key_has_trial")
        // Progress is ignored while the cover is hidden. Integer division makes 29999 give 29,
        // still on trial, and 30000 give 30, expired.
        if (trialVisible) {
            val state = if (hasTrial) {
                (curr / 1000 >= 30)
            } else {
                true
            }
            updateTrialState(
                state
            )
        }
    }

    private var trialVisible: Boolean = false
    private fun setTrialVisible(trialVisible: Boolean) {
        // The flag gates onPlayProgress, so it must change together with the cover's visibility.
        setCoverVisibility(if (trialVisible) View.VISIBLE else View.GONE)
        this.trialVisible = trialVisible
    }

    private var trialExpired: Boolean = false
    private var showTrialHint: Boolean = true
    private var bottomPlaceholderVisible: Boolean = true

    private fun setBottomPlaceholderVisible(visible: Boolean) {
        // Only real changes touch the view. Since the cached value starts true, a first event
        // carrying true leaves the view as laid out.
        if (visible != bottomPlaceholderVisible) {
            applyVisibilityDefaults(binding.bottomPlaceholder, visible)
            bottomPlaceholderVisible = visible
        }
    }

    private fun updateTrialState(state: Boolean) {
        // Acts only on the edge from not expired to expired; repeated progress with the same state
        // does nothing.
        if (state != trialExpired) {
            trialExpired = state
            if (trialExpired) {
                setTrialVisible(false)
                // The hint event is skipped when key_locked_state last arrived as false or as a
                // non-Boolean value.
                if (showTrialHint) {
                    val bundle = Bundle().apply {
                        putBoolean("show_state", true)
                    }
                    notifyReceiverEvent(-118, bundle)
                }
            }
        }
    }

    private val receiverListener = object : IReceiverGroup.OnGroupValueUpdateListener {
        override fun onValueUpdate(key: String?, value: Any?) {
            if (key == "key_video_vo") {
                setTrialVisible(true)
            } else if (key == "key_locked_state") {
                // A null or non-Boolean value counts as false, which hides the button and
                // suppresses the -118 hint.
                val state = if (value is Boolean) value else false
                showTrialHint = state
                applyVisibilityDefaults(binding.watchTrialContainer, state)
            }
        }

        override fun filterKeys(): Array<String> {
            return arrayOf("key_video_vo", "key_locked_state")
        }

    }

    private var videoHeight: Int = -1
    private var videoWidth: Int = -1
    fun setVideoArea(videoArea: View?) {
        this.videoArea = videoArea
    }

    private var videoArea: View? = null

    // 按视频实际显示区域计算左边距
    fun updateTrialPosition() {
        // Returns until setVideoArea supplies a view. Before layout, that view's size is 0, and
        // the check below skips the update.
        val containerWidth = videoArea?.width ?: return
        val containerHeight = videoArea?.height ?: return
        if (videoWidth > 0 && videoHeight > 0 && containerWidth > 0 && containerHeight > 0) {
            val tvTry = binding.tvTry
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // Fit-inside scaling: for a 1000x500 area and an 800x800 video, scaleW 1.25 and scaleH
            // 0.625 give scale 0.625, content width 500 and a side gap of 250. The resulting
            // marginStart is 40*0.625+250 = 275.
            val scaleW = containerWidth / videoWidth.toFloat()
            val scaleH = containerHeight / videoHeight.toFloat()
            val scale = min(scaleW, scaleH)
            val videoContentWidth = videoWidth * scale
            val startMargin = (containerWidth - videoContentWidth) / 2
            layoutParams.marginStart = (40f * scale + startMargin).toInt()
            tvTry.layoutParams = layoutParams
            // Passes the new params through the parent so that the parent lays out the label
            // again.
            if (tvTry.parent is ViewGroup) {
                (tvTry.parent as ViewGroup).updateViewLayout(tvTry, tvTry.layoutParams)
            }
        }
    }

    override fun onCreateCoverView(context: Context?): View {
        return android.view.View.inflate(context, R.layout.layout_try_cover, null)
    }

    override fun onTimerUpdate(frameReached: Int, duration: Int, framerate: Int) {
        // frameReached takes the same path as event -102's argument, so the same curr/1000
        // threshold of 30 applies.
        onPlayProgress(frameReached)
    }

    companion object
}
