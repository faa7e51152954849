/*
 * Draws the top bar of the player, with a back icon, a ticket counter button, a replay button and
 * an unlock hint. The bar's visibility and the interactive flag follow player events and receiver
 * event -111. A single tap toggles the bar only while interactive is true. The locked flag comes
 * from the "key_locked_state" group value. Together with the "key_has_trial" flag, it decides
 * which of the replay, ticket and unlock views show when event -118 arrives. Video size events
 * trigger updateTicketMargin, which insets the bar so it lines up with the scaled video inside
 * coverView.
 */
package com.bramenia.android.leo.cm.cover

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.isVisibleView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kk.taurus.playerbase.receiver.BaseCover
import com.kk.taurus.playerbase.receiver.IReceiverGroup
import com.bramenia.android.leo.cm.VideoTicketUrl
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.vgo.easylogger.logClick
import ui.binding2.CoverHeaderBinding
import com.kk.taurus.playerbase.touch.OnTouchGestureListener
import app.player2.LayoutIds
import app.router2.UrlRouter

class HeaderCover(context: Context) : BaseCover(context), OnTouchGestureListener {

    private val binding by lazy { CoverHeaderBinding.bind(view) }

    // 视频大小
    private var videoWidth = -1
    /**
     * Both stay -1 until a -99017 event arrives, and updateTicketMargin does nothing while either
     * is not positive.
     */
    private var videoHeight = -1

    /**
     * Assigned from outside the class; while it is null or unmeasured, margin updates are skipped.
     */
    var coverView: View? = null
    /**
     * When false, single taps are ignored; events -99016 and 4 clear it, and event 3 sets it
     * again.
     */
    var interactive = true
    /**
     * Starts true, so before any "key_locked_state" update the -118 handler shows the ticket views
     * and hides the unlock hint.
     */
    private var locked = true

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99016 -> {
                interactive = false
                setHeaderVisible(true)
            }
            -99031 -> {
                // A null bundle yields Int.MIN_VALUE, which matches neither branch.
                val what = bundle?.getInt("int_data") ?: Int.MIN_VALUE
                when (what) {
                    3 -> {
                        applyVisibilityDefaults(binding.replayButton, false)
                        applyVisibilityDefaults(binding.ticketContainer, false)
                        // The unlock hint appears only when the content is not locked.
                        applyVisibilityDefaults(binding.unlockText, !locked)
                        setHeaderVisible(true)
                        interactive = true
                    }
                    4 -> {
                        interactive = false
                        setHeaderVisible(true)
                    }
                }
            }
            -99017 -> {
                // A missing bundle gives 0, which makes updateTicketMargin return early.
                videoWidth = bundle?.getInt("int_arg1") ?: 0
                videoHeight = bundle?.getInt("int_arg2") ?: 0
                updateTicketMargin()
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -111 -> {
                // Only a true value shows the header; false leaves it unchanged.
                if (bundle?.getBoolean("bool_data") == true) {
                    setHeaderVisible(true)
                }
            }
            -118 -> {
                // Passing locked as show: when locked, the ticket container shows, replay shows
                // only with a trial, and the hint hides; when unlocked, it is the reverse.
                updateTicketVisibility(locked)
            }
        }
    }

    override fun getCoverLevel(): Int {
        return 64
    }

    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(context, LayoutIds.layout_header_cover, null)
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        binding.backIcon.setOnClickListener {
            // Back works only when the context is a FragmentActivity; otherwise the click does
            // nothing.
            val activity = context as? FragmentActivity
            activity?.onBackPressed()
        }
        // The initial count is set here, so the text is right before the first "on_ticket_changed"
        // event.
        binding.ticketCountText.text = VideoTicketHelper.ticketTotal.toString()
        val activity = context as? FragmentActivity
        activity?.let {
            // Observing with the activity as lifecycle owner ties updates to that activity's
            // lifecycle.
            LiveEventBus.get<Any>("on_ticket_changed").observe(it) {
                binding.ticketCountText.text = VideoTicketHelper.ticketTotal.toString()
            }
        }
        binding.ticketContainer.also {
            // The pill background is semi-transparent black with 41dp corners.
            val shape = GradientDrawable().apply {
                cornerRadius = dpToPxFloat(41f)
                setColor(0x80000000.toInt())
            }
            it.background = shape
            it.setOnClickListener { view ->
                view.logClick("guideMyTicket") {
                    setIfNull("videoid", groupValue.getString("key_goods_id"))
                }
                (it.context as? Activity)?.let { activity ->
                    UrlRouter.open(
                        activity, VideoTicketUrl.getTicketUrl()
                    )
                }
            }
        }
        binding.let {
            // The three views are hidden before replay broadcasts -112.
            it.replayButton.setOnClickListener { _ ->
                applyVisibilityDefaults(it.replayButton, false)
                applyVisibilityDefaults(it.ticketContainer, false)
                applyVisibilityDefaults(it.unlockText, false)
                replay()
            }
        }
        groupValue.registerOnGroupValueUpdateListener(keyListener)
    }

    private fun setHeaderVisible(visible: Boolean) {
        // Only headerContainer is toggled; the cover itself stays visible.
        binding.headerContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateTicketVisibility(show: Boolean) {
        // A missing flag defaults to false, so replay is then never offered.
        val hasTrial = groupValue.getBoolean("key_has_trial")
        applyVisibilityDefaults(binding.replayButton, show && hasTrial)
        applyVisibilityDefaults(binding.ticketContainer, show)
        applyVisibilityDefaults(binding.unlockText, !show)
    }

    private fun toggleControls() {
        if (binding.headerContainer.isVisibleView()) {
            setHeaderVisible(false)
        } else {
            setHeaderVisible(true)
        }
    }

    private fun updateTicketMargin() {
        val coverView = coverView ?: return
        val w = coverView.width
        val h = coverView.height
        // Non-positive sizes would give zero or infinite scales, so the method bails out.
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) return
        val v = binding.headerContent
        // Fresh params replace any earlier ones, with a fixed height of 78dp.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(78))
        val widthScale = w * 1.0f / videoWidth
        val heightScale = h * 1.0f / videoHeight
        // Fit-inside scaling: for a 1000x500 cover and a 1000x1000 video, the scales are 1.0 and
        // 0.5, so 0.5 is used.
        val scale = widthScale.coerceAtMost(heightScale)
        val currentWidth = videoWidth * scale
        // Continuing the example: currentWidth is 500, so the margin is (1000-500)/2 + 40*0.5 =
        // 270 px on each side.
        val extra = ((w-currentWidth)/2 + 40*scale).toInt()
        params.marginStart = extra
        params.marginEnd = extra
        v.layoutParams = params
        (v.parent as? ViewGroup)?.updateViewLayout(v, v.layoutParams)
    }

    // OnTouchGestureListener
    override fun onDown(e: MotionEvent) {}

    override fun onSingleTapConfirmed(event: MotionEvent?) {
        // Taps are ignored while interactive is false.
        if (!interactive) return
        toggleControls()
    }

    override fun onDoubleTap(e: MotionEvent) {}
    override fun onEndGesture() {}
    override fun onScroll(
        e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float
    ) {
    }

    override fun onLongPress(e: MotionEvent?) {}

    private fun replay() {
        // Other receivers get -112, and the stored max position restarts at 0.
        notifyReceiverEvent(-112, null)
        groupValue.putInt("key_current_max_position", 0)
    }

    private val keyListener = object : IReceiverGroup.OnGroupValueUpdateListener {
        override fun onValueUpdate(key: String?, value: Any?) {
            if (key == "key_locked_state") {
                // A null or non-Boolean value counts as unlocked.
                locked = value as? Boolean ?: false
                applyVisibilityDefaults(binding.unlockText, !locked)
            }
        }

        override fun filterKeys(): Array<String> {
            return arrayOf("key_locked_state")
        }

    }

}
