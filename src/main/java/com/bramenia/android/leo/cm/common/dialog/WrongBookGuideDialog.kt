/*
 * Shows a full-screen transparent dialog that highlights one rectangle, passed in the "rect"
 * argument, and places a clickable placeholder, a hint container and an arrow around it.
 * onCreateDialog sets up the window, onCreateView inflates the layout, and onViewCreated adds a
 * rounded highlight to the guide layout, wires the clicks and sizes the child views from the rect.
 * A tap on the placeholder runs onGuideHighLightClick. A tap elsewhere on the guide layout
 * dismisses the dialog.
 */
package com.bramenia.android.leo.cm.common.dialog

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
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.toRectF
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.databinding.DialogWrongBookGuideBinding
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import app.ui.checkable.RoundRectDecoration
import app.locale.LocaleInfo

class WrongBookGuideDialog : DialogFragment(), ParamsFiller {

    /**
     * A missing or non-Rect argument gives an empty Rect (0, 0, 0, 0), so the highlight and
     * placeholder collapse to zero size at the top-left corner.
     */
    private val rect by lazy {
        arguments?.get("rect") as? Rect ?: Rect()
    }
    /**
     * This is not stored in the arguments, so an instance the framework recreates starts again
     * with this no-op default.
     */
    var onGuideHighLightClick: () -> Unit = {}
    private val binding by viewBinding(DialogWrongBookGuideBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.leo_common_view_Theme_Dialog).apply {
            // Translucent window so rect coordinates, which include the status bar, line up with
            // the overlay's own coordinates: the window fills the screen from (0, 0) and shows it through.
            StatusBarUtils.setTranslucentWindow(window)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // There is no system dim behind the window, so only the dialog's own views change what
            // shows over the screen.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGuide()
    }

    private fun setupGuide() = binding.guideLayout.run {
        addHighLights(
            RoundRectDecoration(
                rect.toRectF(),
                8f.dpToPxFloat(),
                8f.dpToPxFloat()
            )
        )
        // The placeholder is a child of this layout and takes its own clicks first, so taps on the
        // highlight call the guide action and do not dismiss the dialog.
        setOnClickListener(::dismissOnClick)
        binding.placeholder.setOnClickListener(::invokeGuideClick)
        updateLayout()
    }

    private fun updateLayout() {
        binding.placeholder.layoutParams?.let {
            (it as? ViewGroup.MarginLayoutParams)?.run {
                width = rect.width()
                height = rect.height()
                // In a right-to-left layout, marginStart is measured from the right edge, so
                // computeStartMargin returns that distance.
                marginStart = computeStartMargin()
                topMargin = rect.top
            }
        }
        binding.roundBg.background = GradientDrawable().apply {
            cornerRadius = 27f.dpToPxFloat()
            setColor(Color.WHITE)
        }

        binding.hintContainer.layoutParams?.let {
            (it as? ViewGroup.MarginLayoutParams)?.run {
                // The hint container is offset from the bottom by the highlighted rect's height.
                bottomMargin = rect.height()
            }
        }
        binding.ivArrow.layoutParams?.let {
            (it as? ViewGroup.MarginLayoutParams)?.run {
                // This puts the arrow's start 10dp before the rect's horizontal center. For
                // example, with left 100, width 200 and 10dp equal to 30px, the margin is 100 +
                // 100 - 30 = 170.
                marginStart = computeStartMargin() + rect.width() / 2 - 10.dpToPx()
            }
        }
        // The existing layout params were changed in place, so a layout request is needed for the
        // new margins and sizes to take effect.
        binding.ivArrow.requestLayout()
        binding.placeholder.requestLayout()
    }

    // 从右到左布局时，起始边距从屏幕右侧算起
    private fun computeStartMargin(): Int {
        // Example: with a screen width of 1080 and rect.right of 900, the start margin is 180.
        return if (LocaleInfo.isRtl(requireContext())) {
            ScreenUtils.getScreenWidth() - rect.right
        } else {
            rect.left
        }
    }

    /**
     * Dismissing with state loss allowed avoids the exception that a normal dismiss throws after
     * the host has saved its state.
     */
    private fun dismissOnClick(view: View) = dismissAllowingStateLoss()

    private fun invokeGuideClick(view: View) = onGuideHighLightClick.invoke()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The viewBinding delegate binds to this inflated view, so binding is only usable from
        // onViewCreated onward.
        return inflater.inflate(R.layout.dialog_wrong_book_guide, container, false)
    }

    /**
     * Adds no logging parameters.
     */
    override fun fillParams(params: LoggerParams) {

    }
}
