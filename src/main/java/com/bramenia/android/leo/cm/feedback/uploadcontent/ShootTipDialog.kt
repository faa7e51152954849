/*
 * Shows a tip layout in a non-cancelable dialog with a translucent window that only its confirm
 * button closes. onCreateView inflates the layout, and onViewCreated then styles the container and
 * wires the button through a binding built from that view. That order matters because the binding
 * is created from the fragment's view and can only be used once onCreateView has returned it.
 */
package com.bramenia.android.leo.cm.feedback.uploadcontent

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.attr.StyleRes
import app.feedback.binding.ConfirmInfoBinding as DialogShootTipBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.feedback.FeedbackLayout

class ShootTipDialog : DialogFragment() {
    /**
     * Binds with ConfirmInfoBinding, imported under the DialogShootTipBinding alias, on the view
     * inflated in onCreateView.
     */
    val binding by viewBinding(DialogShootTipBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        // Called before the dialog is returned, so back presses and outside touches are ignored
        // from the moment it shows.
        setCancelable(false)
        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        binding.containerInfo.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 12f.dpToPxFloat()
        }
        binding.confirmButton.setOnClickListener {
            // Allowing state loss avoids an exception if the tap arrives after the fragment's
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        return inflater.inflate(FeedbackLayout.dialog_shoot_tip, container, false)
    }
}
