/*
 * Builds a share dialog whose image card shows a continuous-exercise streak, reading the day count
 * and background drawable from the fragment arguments. createExtraView first registers the sharing
 * point task, then fills the lazily inflated card with the avatar, nickname style, day count and
 * background. getCaptureTarget returns that same view instance, so the captured image is the
 * populated card. Channel clicks are logged with the channel's frog value, and fillParams tags
 * logged events with the page name.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableRes2
import app.res.LayoutRes2
import app.res.ViewIds
import app.res2.StringResourceIds
import com.bramenia.android.leo.cm.utils.UiUtils as ResUtils
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.common.widget.ScaleLayout
import com.bramenia.android.leo.cm.common.widget.user.AvatarView
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.ui.BaseImageShareDialog
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick

class ContinuousExerciseShareDialog : BaseImageShareDialog(), ParamsFiller {

    val shareView: View by lazy {
        View.inflate(requireContext(), LayoutRes2.dialog_continuous_exercise_share, null)
    }
    /**
     * Falls back to 0 when the "index" argument is absent or not an Int; bgResId below falls back
     * to the monkey background the same way.
     */
    val dayCount: Int by lazy {
        arguments?.get("index") as? Int ?: 0
    }
    val bgResId: Int by lazy {
        arguments?.get("id") as? Int ?: DrawableRes2.continue_share_bg_monkey
    }

    /**
     * Pixel value used twice: subtracted from both screen edges when scaling the card, and as all
     * four channel-area margins.
     */
    val margin = 16.dpToPx()

    private val sharePage: SharePage = SharePage.CONTINUE_EXERCISE

    override fun createExtraView(): View {
        submitShareTask()

        shareView.run {
            // Scale the share card from its 343dp design width to the screen width minus margins
            findViewById<ScaleLayout>(ViewIds.scale)
                .run {
                    // For example, a 1080px screen at density 3 gives margin 48, so (1080 - 96) /
                    // 1029 ≈ 0.956.
                    val standardWidth = (ScreenUtils.getScreenWidth() - margin * 2) / 343f.dpToPxFloat()
                    scale = standardWidth
                }

            findViewById<TextView>(ViewIds.tv_nickname).let {
                LeoUserUtil.applyNicknameStyle(it)
            }

            findViewById<AvatarView>(ViewIds.iv_avatar).apply {
                setAvatarUrl(CMUserDelegate.avatarUrl)
                // A null pendant URL is passed as an empty string.
                setPendantUrl(CMUserDelegate.pendantUrl ?: "")
            }

            findViewById<TextView>(ViewIds.tv_days).text = dayCount.toString()

            findViewById<ImageView>(ViewIds.iv_share_content_bg).setImageResource(bgResId)
        }
        return shareView
    }

    override fun onChannelClick(channelType: ShareType) {
        super.onChannelClick(channelType)
        logClick("shareTo") {
            // setIfNull leaves any shareTo value already present in the params unchanged.
            setIfNull("shareTo", channelType.frog)
        }
    }

    fun submitShareTask() {
        setPointTask(
            PointTask.SHARE_CONTINUOUS_EXERCISE,
            ResUtils.getString(StringResourceIds.coin_task_done_share),
            "exerciseResultContinuePage"
        )
    }

    override fun getChannelLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(margin, margin, margin, margin)
        return layoutParams
    }

    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "exerciseResultContinuePage")
    }

    override fun getSharePrefix(): String {
        // Uses the same dayCount as the card, so the text reads 0 days when the argument is
        // missing.
        return ResUtils.getFormattedString(StringResourceIds.practice_streak_share_streak_content, dayCount.toString())
    }

    override fun getSharePage(): SharePage {
        return sharePage
    }

    override fun getCaptureTarget(): View {
        // Because shareView is lazy, this is the instance createExtraView filled, not a fresh
        // inflation.
        return shareView
    }
}
