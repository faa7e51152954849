/*
 * Shows a looping loading animation over the player. It is visible from bind time and hides on one
 * set of player event codes and on any error. It shows again on another set of codes and on
 * receiver event -115. Only the cover's visibility changes, because the animation is started once
 * in onReceiverBind and never stopped here.
 */
package com.bramenia.android.leo.cm.cover

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.kk.taurus.playerbase.receiver.BaseCover
import ui.binding2.LoadingBinding
import app.player2.LayoutIds
import player.PlayerAnimations

/**
 * 视频加载动画控件
 */
class LoadingCover(context: Context) : BaseCover(context) {

    private val binding by lazy { LoadingBinding.bind(view) }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99052,
            -99015,
            -99014,
            -99011,
            -99007,
            -99004 -> {
                // These codes hide the spinner, and codes outside both lists leave it unchanged.
                setLoadingVisible(false)
            }
            -99050,
            -99013,
            -99010,
            -99001,
                -> {
                setLoadingVisible(true)
            }
        }
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        binding.lottieView.apply {
            // It loops forever, so hiding and re-showing the cover needs no restart.
            repeatCount = LottieDrawable.INFINITE
            setAnimation(PlayerAnimations.video_loading)
            playAnimation()
        }
        setLoadingVisible(true)
    }

    private fun setLoadingVisible(visible: Boolean) {
        setCoverVisibility(if (visible) View.VISIBLE else View.GONE)
    }


    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        setLoadingVisible(false)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -115 -> setLoadingVisible(true)
        }
    }

    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(context, LayoutIds.layout_loading_cover, null)
    }
}
