/*
 * Shows a non-cancelable, translucent loading dialog with an animated view and a message. The text
 * comes from the "message" argument and falls back to 正在加载 when there is no arguments bundle or no
 * key. An empty message is passed as false to applyVisibilityDefaults.
 */
package com.vallenix.android.leo.commonview.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.attr.IdResources
import app.attr.LayoutIds
import app.attr.ResAnim
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.setDialogStatusBarMode

class LeoProgressDialog : DialogFragment() {
    private var animation: Animation? = null
    /**
     * Read lazily on first use; an empty string is kept as is and does not fall back to the
     * default.
     */
    private val message by lazy { arguments?.getString("message") ?: "正在加载" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        val view = LayoutInflater.from(activity)
            .inflate(LayoutIds.leo_common_view_progress_dialog, null)
        dialog.setContentView(view)
        setCancelable(false)
        val textView = view.findViewById<View>(IdResources.dialog_text_message) as TextView
        textView.applyVisibilityDefaults(message.isNotEmpty())
        textView.text = message
        animation =
            AnimationUtils.loadAnimation(activity, ResAnim.leo_common_view_loading_anim)
        // A linear interpolator keeps the animation running at a steady rate through each cycle.
        animation!!.setInterpolator(LinearInterpolator())
        view.findViewById<View>(IdResources.view_loading)!!.startAnimation(animation)
        dialog.setDialogStatusBarMode(true)
        return dialog
    }
}
