/*
 * Overlays a logo on the video and moves it whenever event -99017 arrives. It uses the width and
 * height carried in that event's bundle together with the bound video view's size. bindVideoView
 * must have run before such an event, or placement is skipped.
 */
package com.bramenia.android.leo.cm.cover

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bramenia.android.leo.cm.R
import com.kk.taurus.playerbase.receiver.BaseCover
import com.kk.taurus.playerbase.widget.BaseVideoView
import ui.binding2.LogoBinding

/**
 * 视频水印 logo：放在画面右上角，视频尺寸变化（-99017）后按画面实际显示区域重新定位。
 */
class CmLogoCover(context: Context) : BaseCover(context) {

    /**
     * Lazy, so it binds only after onCreateCoverView has built the cover view.
     */
    private val binding by lazy { LogoBinding.bind(view) }

    private var videoView: BaseVideoView? = null

    fun bindVideoView(videoView: BaseVideoView) {
        this.videoView = videoView
    }

    /**
     * Level used to order this cover among the others: 8 here, against 32 for the controls and 40
     * for the replay cover.
     */
    override fun getCoverLevel(): Int = 8

    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(context, R.layout.logo, null)
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        if (eventCode == -99017) {
            // A missing bundle gives 0 for both sizes, which placeLogo rejects, so the logo stays
            // where it was.
            placeLogo(bundle?.getInt("int_arg1") ?: 0, bundle?.getInt("int_arg2") ?: 0)
        }
    }

    /** Puts the logo at the top right corner of the area the video is drawn in (fit inside). */
    private fun placeLogo(videoWidth: Int, videoHeight: Int) {
        val w = videoView?.width ?: 0
        val h = videoView?.height ?: 0
        // This also keeps the divisions below from running on a zero size, for example before the
        // view is laid out.
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) return
        // Fit-inside scale. For a 1080x1920 view and a 1920x1080 video, scale = min(0.5625, 1.78)
        // = 0.5625, so the picture is drawn at 1080x607.5.
        val scale = minOf(w * 1f / videoWidth, h * 1f / videoHeight)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        // Continuing the example, marginEnd = (1080 - 1080) / 2 = 0 and topMargin = (1920 - 607.5)
        // / 2 = 656 after truncation, which puts the logo at the picture's top-right corner rather
        // than the view's.
        params.marginEnd = ((w - videoWidth * scale) / 2).toInt()
        params.topMargin = ((h - videoHeight * scale) / 2).toInt()
        // New params replace whatever the layout set, and their rules only take effect when
        // logoImage's parent is a RelativeLayout.
        binding.logoImage.layoutParams = params
    }

    /**
     * Errors and receiver events leave the logo where it is.
     */
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}
}
