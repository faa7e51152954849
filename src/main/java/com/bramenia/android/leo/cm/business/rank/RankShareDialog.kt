/*
 * Builds the image share dialog for a ranking result. The base share dialog captures the view
 * returned by getCaptureTarget, and createExtraView fills that same lazily inflated view with the
 * user's avatar, the nickname, a ranking type label, the knowledge point name, the rank and the
 * speed read from arguments. Channel clicks are logged with the chosen channel, and fillParams
 * adds the page name and rule type to logged events. The channel row is inset by the same 16dp
 * padding that is used to scale the card.
 */
package com.bramenia.android.leo.cm.business.rank

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.setMargins
import app.res.LayoutRes2
import app.res.ViewIds
import app.res2.StringResourceIds
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.common.widget.ScaleLayout
import com.bramenia.android.leo.cm.common.widget.user.AvatarView
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.ui.BaseImageShareDialog
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.logClick

class RankShareDialog : BaseImageShareDialog(),ParamsFiller {

    /**
     * The view is inflated on first access only. Both createExtraView and getCaptureTarget go
     * through shareViewInstance, so the populated view is the one that gets captured.
     */
    private val shareViewDelegate = lazy<View> {
        View.inflate(requireContext(), LayoutRes2.dialog_rank_share, null)
    }
    private val shareViewInstance by shareViewDelegate

    //外边距
    private val contentPadding: Int = dpToPx(16)

    /**
     * Speed and rank stay null when they are absent or are not strings, and their text views then
     * keep their inflated text.
     */
    private val speedDelegate = lazy {
        arguments?.get("speed") as? String
    }
    private val rankSpeed by speedDelegate

    private val indexDelegate = lazy {
        arguments?.get("index") as? String
    }
    private val rankNum by indexDelegate

    /**
     * A missing or non-ExerciseType argument falls back to VERTICAL, and this value also selects
     * the label and the logged ruletype.
     */
    private val exerciseTypeDelegate = lazy {
        arguments?.get("exercise_type") as? ExerciseType ?: ExerciseType.VERTICAL
    }
    private val exerciseType by exerciseTypeDelegate

    private val nameDelegate = lazy {
        arguments?.get("name") as? String ?: ""
    }
    private val kpName by nameDelegate

    override fun getSharePrefix() = getString(StringResourceIds.rank_sharerank)

    //设置默认分享页面
    private val sharePage = SharePage.RANK

    override fun getSharePage(): SharePage {
        return sharePage
    }

    override fun getCaptureTarget() = shareViewInstance

    override fun onChannelClick(channelType: ShareType) {
        super.onChannelClick(channelType)
        // The base class handles the channel click first, and then the channel's frog value is
        // logged under shareTo.
        logClick("shareTo") {
            setIfNull("shareTo", channelType.frog)
        }
    }

    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "rankListSharePage")
        params.setIfNull("ruletype", exerciseType.frogType)
    }

    override fun createExtraView(): View {
        val rootView = shareViewInstance
        val scaleLayout = rootView.findViewById<ScaleLayout>(ViewIds.scale)
        // The 343dp card is scaled to fit the screen width minus the padding on both sides. For
        // example, on a 1080px screen at density 3, contentPadding is 48px, so (1080 - 96) / 1029
        // gives a scale of about 0.956.
        scaleLayout.scale = (ScreenUtils.getScreenWidth() - contentPadding * 2) / dpToPxFloat(343f)

        val speedView = rootView.findViewById<View>(ViewIds.rank_speed_container)
        speedView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FCFAE8"))
            cornerRadius = dpToPxFloat(8f)
        }

        val nickname = rootView.findViewById<TextView>(ViewIds.tv_nickname)
        LeoUserUtil.applyNicknameStyle(nickname)
        rootView.findViewById<AvatarView>(ViewIds.iv_avatar).also {
            val user = CMUserDelegate.DEFAULT
            it.setAvatarUrl(user.avatarUrl)
            it.setPendantUrl(user.pendantUrl ?: "")
        }

        // ORAL and UNIT_CONVERSION share the oral arithmetic label, and HUNDRED_FIVE and
        // HUNDRED_TEN share the hundred grid label.
        rootView.findViewById<TextView>(ViewIds.tv_exercise_type).text = when (exerciseType) {
            ExerciseType.VERTICAL -> {
                getString(StringResourceIds.rank_Vertical_calculation_leaderboard)
            }
            ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> {
                getString(StringResourceIds.rank_Oral_arithmetic_leaderboard)
            }
            ExerciseType.HUNDRED_FIVE, ExerciseType.HUNDRED_TEN -> {
                getString(StringResourceIds.hundred_grid_Leaderboard_100grid)
            }
            ExerciseType.KNOWLEDGE_USAGE -> {
                TODO()
            }
        }

        rootView.findViewById<TextView>(ViewIds.tv_kp_name).text = kpName
        rankNum?.let {
            rootView.findViewById<TextView>(ViewIds.tv_rank_num).text = it
        }
        rankSpeed?.let {
            rootView.findViewById<TextView>(ViewIds.tv_rank_speed).text = it
        }
        return rootView
    }

    override fun getChannelLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).also {
            // The single-value setMargins applies contentPadding to all four sides.
            it.setMargins(contentPadding)
        }
    }

}
