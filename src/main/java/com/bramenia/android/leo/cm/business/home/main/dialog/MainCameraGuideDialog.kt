/*
 * Shows a full-screen, see-through guide that highlights one rectangle with 16dp rounded corners,
 * lays a tappable placeholder over it, and puts a title bubble and a bouncing arrow below it. The
 * rectangle, title and link come from the fragment arguments under the keys declared here, and
 * TripleItemGuideDialog fills them in. Tapping the placeholder opens the link and closes the
 * guide; any other tap on the guide layout only closes it.
 */
package com.bramenia.android.leo.cm.business.home.main.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.toRectF
import com.vallenix.android.leo.utils.ext.withMarginStart
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.R
import app.ui.binding.GuideOverlayBinding as DialogMainCameraGuideBinding
import app.ui.checkable.RoundRectDecoration
import app.locale.LocaleInfo
import app.router2.UrlRouter

internal const val KEY_RECT = "rect"
internal const val KEY_TITLE = "title"
internal const val KEY_URL = "url"

class MainCameraGuideDialog : DialogFragment() {
    /**
     * This is read once, on first use. A missing or wrongly typed argument gives an empty Rect
     * here, and title and url below fall back to empty strings in the same way, so nothing throws.
     */
    private val rect: Rect by lazy {
        arguments?.get(KEY_RECT) as? Rect ?: Rect()
    }
    private val title: String by lazy {
        arguments?.get(KEY_TITLE) as? String ?: ""
    }
    private val url: String by lazy {
        arguments?.get(KEY_URL) as? String ?: ""
    }
    private val binding: DialogMainCameraGuideBinding by viewBinding(DialogMainCameraGuideBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.leo_common_view_Theme_Dialog).apply {
            StatusBarUtils.setTranslucentWindow(window)
            // The guide is placed in screen coordinates: its window fills the screen from (0, 0) and shows it through.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The arrow animation repeats forever, so it is cleared here when the view goes away.
        stopAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_main_camera_guide, container, false)
    }

    private fun setupViews() {
        binding.guideLayout.clearHighLights()
        binding.guideLayout.addHighLights(
            RoundRectDecoration(
                rect.toRectF(),
                16f.dpToPxFloat(),
                16f.dpToPxFloat()
            )
        )
        // The placeholder handles its own taps, so this listener closes the guide only for taps
        // outside it.
        binding.guideLayout.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.placeholder.setOnClickListener {
            openLink()
        }
        layoutGuide()
    }

    private fun layoutGuide() {
        (binding.placeholder.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = rect.width()
            height = rect.height()
            // The placeholder and the arrow group share this start margin, so both line up with
            // the rect's start edge in LTR and in RTL.
            marginStart = getGuideMarginStart()
            topMargin = rect.top
        }
        binding.tvGuide.text = title
        binding.tvGuide.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF6539"))
            cornerRadius = 8f.dpToPxFloat()
        }
        binding.guideArrow.apply {
            withMarginStart(getGuideMarginStart())
            // rect.top + rect.height() is the rect's bottom, so the arrow sits 8dp below the
            // highlight.
            withTopMargin(rect.top + rect.height() + 8.dpToPx())
        }
        binding.ivGuide.withMarginStart(getArrowX())
        startBounceAnimation()
    }

    /**
     * 获取箭头图标的X偏移量，使其对准矩形选框的水平中心
     */
    private fun getArrowX(): Int {
        // For example, a 200px-wide rect at 2x density gives (200 - 58) / 2 = 71, which centres a
        // 29dp span across the rect's width.
        if (LocaleInfo.isRtl(requireContext())) {
            // In RTL the start margin is also relative to the rect's start, which is its right
            // edge, so the offset is the same as in LTR.
            return (rect.right - rect.left - 29.dpToPx()) / 2
        } else {
            return (rect.right - rect.left - 29.dpToPx()) / 2
        }
    }

    private fun getGuideMarginStart(): Int {
        return if (LocaleInfo.isRtl(requireContext())) {
            // In RTL the start margin is measured from the screen's right edge. On a 1080px-wide
            // screen, a rect whose right edge is at 900 gives 180.
            ScreenUtils.getScreenWidth() - rect.right
        } else {
            rect.left
        }
    }

    private fun startBounceAnimation() {
        // The arrow moves from 5dp above to 5dp below its laid-out position over one second, then
        // reverses, with no end.
        val translateAnimation = TranslateAnimation(
            0f, 0f,
            (-5f).dpToPxFloat(),  // 上移5dp
            5f.dpToPxFloat()    // 下移5dp
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        binding.guideArrow.startAnimation(translateAnimation)
    }

    private fun stopAnimation() {
        binding.guideArrow.clearAnimation()
    }

    private fun openLink() {
        UrlRouter.open(activity, url)
        // dismissAllowingStateLoss is used here and on outside taps, so closing does not throw if
        // the fragment state was already saved.
        dismissAllowingStateLoss()
    }
}
