/*
 * Shows a share dialog that recommends the app. Its extra view shows a text and an image chosen
 * from bundle arguments, with fallbacks, inside a ScaleLayout that is the capture target for the
 * shared image. show() fills those arguments from a remote config value before showing the dialog.
 * createExtraView assigns imageContainer, so it must run before getCaptureTarget. The dialog also
 * reports a point task, logs its display on every resume and logs each channel click.
 */
package com.bramenia.android.leo.cm.common.dialog.share

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.common.widget.ScaleLayout
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.ui.BaseImageShareDialog
import com.bramenia.android.leo.cm.utils.UiUtils
import app.ui.extensions.getFrogProxy

class RecommendShareDialog() : BaseImageShareDialog() {

    private val homepageEventName: String = "recommendHomepage"
    /**
     * Reading this before createExtraView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var imageContainer: ScaleLayout

    /**
     * The view is inflated once with no parent, and later calls to createExtraView return the same
     * instance.
     */
    private val shareView: View by lazy {
        View.inflate(requireContext(), R.layout.dialog_recommend_share, null)
    }
    private val shareTextResId by lazy {
        // getInt returns 0 for a missing key, and 0 falls back to the default text.
        // requireArguments throws if the dialog has no arguments.
        requireArguments().getInt("SHARE_TEXT").let {
            it.takeIf { it != 0 } ?: R.string.login_my_profile_recommend_content
        }
    }
    private val shareImageResId by lazy {
        requireArguments().getInt("SHARE_IMAGE").let {
            it.takeIf { it != 0 } ?: R.drawable.icon_home_share_view
        }
    }

    override fun createExtraView(): View {
        imageContainer = shareView.findViewById(R.id.image_container)
        shareView.findViewById<View>(R.id.fl_text).background = GradientDrawable().apply {
            val stroke = StrokeStyle(
                3.dpToPx(),
                "#603C31"
            )
            // The stroke is 3dp wide in the parsed colour; the dash width and gap come from
            // StrokeStyle.
            setStroke(stroke.width, Color.parseColor(stroke.color), stroke.dashWidth, stroke.dashGap)
            cornerRadius = 8f.dpToPxFloat()
        }
        shareView.findViewById<TextView>(R.id.tv_text).text = getString(shareTextResId)
        shareView.findViewById<ImageView>(R.id.iv_image).setImageResource(shareImageResId)
        ContextCompat.getDrawable(requireContext(), shareImageResId)
            ?.let {
                // The image is scaled to fill the screen width: with a screen width of 1080 and an
                // intrinsic width of 360, the scale is 3.0. Multiplying by 1f forces float
                // division.
                imageContainer.scale = ScreenUtils.getScreenWidth() / (it.intrinsicWidth * 1f)
            }
        // The point task is reported each time the extra view is built.
        reportCoinTask()
        return shareView
    }

    override fun getCaptureTarget(): View = imageContainer

    private val origin by lazy {
        // origin and source become an empty string when they are absent or not strings.
        arguments?.get("origin") as? String ?: ""
    }

    private val source by lazy {
        arguments?.get("source") as? String ?: ""
    }

    override fun getSharePrefix(): String {
        return getString(shareTextResId)
    }

    override fun onChannelClick(channelType: ShareType) {
        super.onChannelClick(channelType)
        // After the base handling, this logs the chosen channel's frog value together with source.
        getFrogProxy().extra("shareTo", channelType.frog).extra("source", source)
            .logClick("recommendFriendPage", "shareTo")
    }

    override fun getChannelLayoutParams(): FrameLayout.LayoutParams {
        // 留出边距
        val sl = 16.dpToPx()
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also {
            // Leaves 16dp on the left and right and none on the top or bottom.
            it.setMargins(sl, 0, sl, 0)
        }
    }

    override fun getSharePage(): SharePage = SharePage.RECOMMEND

    private fun reportCoinTask() {
        // Passes origin along with the task and its completion message.
        setPointTask(PointTask.RECOMMEND_TO_FRIENDS, UiUtils.getString(R.string.coin_task_done_share), origin)
    }

    override fun onResume() {
        super.onResume()
        // Logs the display event on every resume, not only the first one.
        getFrogProxy().extra("url", "default")
            .logEvent(homepageEventName, "display")
    }

    companion object {
        fun show(
            ac: FragmentActivity,
            bundle: Bundle,
            shareLogic: String? = OrionHelper.getOrionContent("cm.recommendToFriend.type")
        ) {
            bundle.apply {
                // Any other value, including null, adds nothing. The bundle's own keys then apply,
                // or the lazy fallbacks if it has none. "check" writes the same resources as those
                // fallbacks.
                if (shareLogic == "search") {
                    putInt(
                        "SHARE_IMAGE",
                        R.drawable.share_img_search
                    )
                    putInt(
                        "SHARE_TEXT",
                        R.string.login_my_profile_recommend_content_search
                    )
                } else if (shareLogic == "check") {
                    putInt(
                        "SHARE_IMAGE",
                        R.drawable.icon_home_share_view
                    )
                    putInt(
                        "SHARE_TEXT",
                        R.string.login_my_profile_recommend_content
                    )
                }
            }
            ac.getOrShowDialog(RecommendShareDialog::class.java, bundle, "")
        }
    }
}
