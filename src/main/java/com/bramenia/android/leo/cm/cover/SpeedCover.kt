/*
 * Shows a panel of six playback speeds that slides in horizontally when receiver event -120
 * arrives. It slides back out on a tap anywhere on the cover, on a speed choice, or on player
 * event -99016. Picking a different speed stores it in selectedSpeed, sends it in receiver event
 * -119 and shows a toast with the option's label. selectedView tracks which label is drawn orange.
 * Colours are repainted only when the panel is shown or when the group value KEY_PLAY_SPEED_RESET
 * arrives, which puts both the selection and the highlight back on 1.0.
 */
package com.bramenia.android.leo.cm.cover

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.res2.StringResourceIds
import app.resources.getFormattedString
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.kk.taurus.playerbase.receiver.BaseCover
import com.kk.taurus.playerbase.receiver.IReceiverGroup
import util.ToastUtils
import res.R
import databinding.SpeedCoverBinding

class SpeedCover(context: Context) : BaseCover(context) {
    /**
     * Holds the current show or hide animation so that each new one can cancel the previous one.
     */
    var animator: Animator? = null

    private val binding by lazy { SpeedCoverBinding.bind(view) }

    override fun onReceiverBind() {
        super.onReceiverBind()
        setCoverVisibility(View.GONE)
        resetSpeedColors()

        // A tap on the cover's root view outside any option closes the panel.
        view.setOnClickListener {
            hidePanel()
        }

        // 默认选中 1.0
        selectedView = binding.speed10.apply {
            setTextColor(0xFFFF9600.toInt())
        }

        for (vo in speedOptions) {
            bindSpeedClick(vo)
        }
        groupValue.registerOnGroupValueUpdateListener(receiverListener)
    }

    private var selectedView: TextView? = null

    private fun bindSpeedClick(vo: PlaySpeedDataVO) {
        view.findViewById<TextView>(vo.viewId).setOnClickListener {
            hidePanel()
            // hidePanel runs first, so tapping the current speed again still closes the panel. The
            // identity check works because every option is one of the fixed speedOptions
            // instances.
            if (selectedSpeed === vo) return@setOnClickListener // 相同时不处理
            selectedSpeed = vo
            dispatchSpeedChange(vo)
            // Only the reference moves here; the newly chosen label turns orange the next time
            // showPanel repaints the colours.
            selectedView = it as? TextView // 即时更新选中
            // The toast shows the tapped label's text, or an empty string if the view is not a
            // TextView.
            ToastUtils.show(getFormattedString(StringResourceIds.video_explanation_play_speed_switeched, (it as? TextView)?.text ?: ""))
        }
    }

    private val speedOptions = listOf(
        PlaySpeedDataVO(2.0f, R.id.speed_2_0),
        PlaySpeedDataVO(1.5f, R.id.speed_1_5),
        PlaySpeedDataVO(1.25f, R.id.speed_1_25),
        PlaySpeedDataVO(1.0f, R.id.speed_1_0),
        PlaySpeedDataVO(0.75f, R.id.speed_0_75),
        PlaySpeedDataVO(0.5f, R.id.speed_0_5),
    )

    /**
     * Paints every option white, which clears the previous highlight before one label is
     * recoloured.
     */
    private fun resetSpeedColors() {
        speedOptions.forEach {
            view.findViewById<TextView>(it.viewId).setTextColor(0xFFFFFFFF.toInt())
        }
    }

    /**
     * Index 3 is the 1.0 entry, so reordering speedOptions changes both this default and the reset
     * in receiverListener.
     */
    private var selectedSpeed: PlaySpeedDataVO = speedOptions[3]
    private fun dispatchSpeedChange(vo: PlaySpeedDataVO) {
        val bundle = Bundle().apply {
            putParcelable("EVENT_CODE_SPEED_CHANGE_VALUE", vo)
        }
        // The chosen option travels as a parcelable under EVENT_CODE_SPEED_CHANGE_VALUE for
        // whichever receiver handles event -119.
        notifyReceiverEvent(-119, bundle)
    }

    override fun onReceiverEvent(event: Int, bundle: Bundle?) {
        when (event) {
            -120 -> {
                showPanel()
                // All labels are repainted white and then the selected one orange, so a choice
                // made since the last show is reflected.
                resetSpeedColors()
                selectedView?.setTextColor(0xFFFF9600.toInt())
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onPlayerEvent(event: Int, bundle: Bundle?) {
        when (event) {
            // 播放完成
            -99016 -> {
                hidePanel()
            }
        }
    }

    override fun getCoverLevel(): Int = 66

    private fun hidePanel() {
        // Slides the panel from 0 to hiddenOffset (190 dp) and sets the cover GONE only once that
        // slide ends.
        animator?.cancel()
        animator =
            ObjectAnimator.ofFloat(binding.panel, View.TRANSLATION_X, 0f.dpToPxFloat(), hiddenOffset)
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {}
                        override fun onAnimationRepeat(animation: Animator?) {}
                        override fun onAnimationCancel(animation: Animator?) {}
                        override fun onAnimationEnd(animation: Animator?) {
                            setCoverVisibility(View.GONE)
                        }
                    })
                    start()
                }
    }

    private fun showPanel() {
        // Cancelling a running hide still fires its onAnimationEnd, which sets GONE, so the cancel
        // must come before the cover is made VISIBLE.
        animator?.cancel()
        setCoverVisibility(View.VISIBLE)
        animator =
            ObjectAnimator.ofFloat(binding.panel, View.TRANSLATION_X, hiddenOffset, 0f)
        animator?.start()
    }

    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(context, R.layout.layout_speed_cover, null)
    }

    private val hiddenOffset = 190f.dpToPxFloat()

    private val receiverListener = object : IReceiverGroup.OnGroupValueUpdateListener {
        override fun onValueUpdate(key: String?, value: Any?) {
            // A reset moves both the highlight and selectedSpeed back to 1.0.
            if (key == "KEY_PLAY_SPEED_RESET") {
                resetSpeedColors()
                selectedSpeed = speedOptions[3]
                selectedView = binding.speed10
                // 默认选中 1.0
                selectedView?.setTextColor(0xFFFF9600.toInt())
            }
        }

        override fun filterKeys(): Array<String> {
            return arrayOf("KEY_PLAY_SPEED_RESET")
        }

    }

    companion object
}
