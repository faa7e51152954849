/*
 * Shows a full-screen, non-cancelable loading dialog with a message and a looping animation. The
 * message comes from the EXTRA_MESSAGE argument, or a built-in default if that argument is
 * missing. The dialog is built entirely in onCreateDialog, so the caller sets arguments before
 * showing it and dismisses it explicitly when the work ends.
 */
package com.vallenix.android.leo.imgsearch.sdk.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchRes
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils

class ProgressDialogFragment : DialogFragment() {

    /**
     * Read lazily on first use, which happens in onCreateDialog. A missing bundle or key falls
     * back to the fixed default text.
     */
    private val message by lazy {
        arguments?.getString(EXTRA_MESSAGE) ?: "正在加载"
    }

    /**
     * Kept as a field only to hold the animation loaded for this dialog instance.
     */
    private var loadingAnimation: Animation? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The translucent no-title theme lets the layout, not the window chrome, define what is
        // visible.
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)

        val contentView: View = LayoutInflater.from(activity)
            .inflate(LayoutIdRes.imgsearch_view_leo_progress_dialog, null)
        dialog.setContentView(contentView)
        // Back presses and outside touches do nothing, so only a programmatic dismiss closes the
        // dialog.
        this.isCancelable = false

        contentView.findViewById<TextView>(ViewIdRes.dialog_text_message).text = message
        loadingAnimation = AnimationUtils.loadAnimation(
            activity,
            ImgSearchRes.imgsearch_loading_anim
        )
        // A linear interpolator keeps the animation's speed uniform with no easing at each loop
        // boundary.
        loadingAnimation!!.interpolator = LinearInterpolator()
        contentView.findViewById<View>(ViewIdRes.view_loading).startAnimation(loadingAnimation)
        // The window is made translucent before the status bar is configured for the dialog and
        // its content view.
        StatusBarUtils.setTranslucentWindow(dialog.window)
        StatusBarUtils.setupDialogStatusBar(dialog, contentView)

        return dialog
    }

    companion object {
        const val EXTRA_MESSAGE = "message"
    }
}
