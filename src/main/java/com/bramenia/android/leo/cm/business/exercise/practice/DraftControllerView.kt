/*
 * Shows a floating draft toolbar whose width animates between a collapsed handle and an expanded
 * bar with close, forward, back and delete buttons. Tapping the handle starts the width animator
 * and close reverses it; each animation frame resizes the container and sets every child's
 * visibility from the current width. Clicks and the enabled flags are delegated to a
 * DraftControlCallback, whose flags are read again only when refresh is called.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.vallenix.android.solarcommonlegacy.ui.container.FbFrameLayout
import app.res.LayoutRes2
import app.res.ViewIds
import com.vallenix.android.leo.utils.ext.dpToPx
import kotlin.jvm.JvmOverloads

class DraftControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FbFrameLayout(context, attrs, defStyle) {
    /**
     * Host hooks: the three is-enabled queries are read only by refresh, and the five actions fire
     * from the matching click listeners.
     */
    interface DraftControlCallback {
        fun isDeleteEnabled(): Boolean
        fun isForwardEnabled(): Boolean
        fun isBackEnabled(): Boolean

        fun onExpand()
        fun onCollapse()
        fun onDelete()
        fun onForward()
        fun onBack()
    }

    private val maxWidth = 250.dpToPx()
    private val minWidth = 45.dpToPx()
    private val padding = 23.dpToPx()
    /**
     * Space per button in the expanded bar: at 1 px per dp, (250 - 46) / 4 = 51, so four buttons
     * fill the width inside both paddings.
     */
    private val buttonWidth = (maxWidth - padding * 2) / 4
    private val animValueExtra = 10.dpToPx()

    private val container by lazy { findViewById<FrameLayout>(ViewIds.content_container) }
    private val viewFloat by lazy { findViewById<FrameLayout>(ViewIds.view_float) }
    private val buttonClose by lazy { findViewById<ImageView>(ViewIds.btn_close) }
    private val buttonDelete by lazy { findViewById<ImageView>(ViewIds.btn_delete) }
    private val buttonForward by lazy { findViewById<ImageView>(ViewIds.btn_forward) }
    private val buttonBack by lazy { findViewById<ImageView>(ViewIds.btn_back) }

    private var mCallback: DraftControlCallback? = null

    private val expandAnimator = ValueAnimator.ofInt(minWidth, maxWidth).apply {
        duration = 300
        addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            container.updateLayoutParams<ViewGroup.LayoutParams> { width = value }
            // The handle shows only near the collapsed end: with 45 and 10 dp it stays visible
            // while the width is at most 55.
            val floatVisible = (value <= minWidth + animValueExtra)
            viewFloat.isVisible = floatVisible
            setButtonVisible(buttonClose, 1, value)
            setButtonVisible(buttonForward, 2, value)
            setButtonVisible(buttonBack, 3, value)
            setButtonVisible(buttonDelete, 4, value)
        }
    }

    private fun setButtonVisible(view: View, index: Int, currentWidth: Int) {
        // A button appears once the bar is wide enough to hold it plus the margin: at 1 px per dp,
        // index 1 needs more than 23 + 51 + 10 = 84 and index 4 more than 237, so all four show at
        // the full 250.
        view.isInvisible = !(currentWidth > padding + buttonWidth * index + animValueExtra)
    }

    override fun init(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.init(context, inflater, attrs)
        inflater.inflate(LayoutRes2.view_draft_controller, this, true)

        findViewById<FrameLayout>(ViewIds.view_float).setOnClickListener {
            // Cancelling first makes start replay from the collapsed width even if a collapse is
            // under way.
            expandAnimator.cancel()
            expandAnimator.start()
            mCallback?.onExpand()
        }
        findViewById<ImageView>(ViewIds.btn_close).setOnClickListener {
            expandAnimator.cancel()
            // With the animator stopped, reverse runs from the full width back down to the
            // collapsed width.
            expandAnimator.reverse()
            mCallback?.onCollapse()
        }
        findViewById<ImageView>(ViewIds.btn_delete).setOnClickListener {
            mCallback?.onDelete()
        }
        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener {
            mCallback?.onBack()
        }
        findViewById<ImageView>(ViewIds.btn_forward).setOnClickListener {
            mCallback?.onForward()
        }
    }

    /**
     * Returning true keeps touches on the bar's empty areas from reaching views underneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // consume event
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frames that would keep resizing views after detaching.
        expandAnimator.cancel()
    }

    fun setControlCallback(callback: DraftControlCallback) {
        mCallback = callback
    }

    fun refresh() {
        // Without a callback each button falls back to enabled.
        buttonDelete.isEnabled = mCallback?.isDeleteEnabled() ?: true
        buttonBack.isEnabled = mCallback?.isBackEnabled() ?: true
        buttonForward.isEnabled = mCallback?.isForwardEnabled() ?: true
    }
}
