/*
 * Shows a bottom-sheet guide for text search. onCreateView inflates the layout, then onViewCreated
 * expands the sheet, styles the sample text, wires the close and try buttons and sets up the hand
 * image animation. Tapping try stops the animation and starts a search for a sample question,
 * marked as a guide search, in the view model shared with the host activity. The hand animation is
 * gated by a SearchSdkStore flag that is cleared on first use.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchDialogTextSearchGuideBinding
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.TextSearchViewModel
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault
import app.res2.StringResourceIds
import app.attr.StyleRes

class TextSearchGuideDialog : BottomSheetDialogFragment() {
    private val binding by viewBinding(ImgsearchDialogTextSearchGuideBinding::bind)
    /**
     * Scoped to the activity, so the dialog and its host share one TextSearchViewModel instance.
     */
    private val viewModel by activityViewModels<TextSearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the style must be set before the dialog is built for the
        // bottom-sheet theme to apply.
        setStyle(
            STYLE_NORMAL,
            StyleRes.leo_common_view_CustomBottomSheetDialogTheme
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog as? BottomSheetDialog
        // Opens fully expanded rather than at the collapsed height. The step is skipped if the
        // dialog is not a BottomSheetDialog.
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        binding.tvSample.background = GradientDrawable().apply {
            setColor(Color.parseColor("#1A19C8FF"))
            cornerRadius = 10f.dpToPxFloat()
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.tryText.setOnClickListener {
            onTryClick(it)
        }
        updateHandAnimation()
    }

    private fun onCloseClick(view: View) {
        // The state-loss variant avoids an IllegalStateException when the click arrives after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun onTryClick(view: View) {
        logClickFragmentWithDefault("try")
        // Stops the hand hint once the user has tapped try, before the search starts.
        hideHandAnimation()
        viewModel.textSearch(
            getString(StringResourceIds.word_search_sample_question),
            isGuide = true
        )
    }

    private fun hideHandAnimation() {
        // Clears the endlessly repeating animation before hiding the view. The step is skipped
        // when the hand is already hidden.
        if (binding.ivHandAnim.isVisible) {
            binding.ivHandAnim.clearAnimation()
            binding.ivHandAnim.applyVisibilityDefaults(false)
        }
    }

    private fun updateHandAnimation() {
        // The flag is cleared the first time it is read as true, so only that dialog plays the
        // animation, and later ones hide the hand.
        if (SearchSdkStore.shouldShowTextSearchGuide) {
            SearchSdkStore.shouldShowTextSearchGuide = false
            // Slides the hand from 10dp right and 10dp down back to its resting place over one
            // second, restarting until the animation is cleared.
            val animation = TranslateAnimation(
                10f.dpToPxFloat(),
                0f,
                10f.dpToPxFloat(),
                0f
            ).apply {
                duration = 1_000L
                repeatCount = Animation.INFINITE
            }
            binding.ivHandAnim.applyVisibilityDefaults(true)
            binding.ivHandAnim.startAnimation(animation)
        } else {
            binding.ivHandAnim.applyVisibilityDefaults(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIdRes.imgsearch_dialog_text_search_guide, container, false)
    }
}
