/*
 * Shows a fixed layout in a non-cancelable dialog with a translucent window and a white content
 * container with 12dp rounded corners. The layout id is passed to the DialogFragment constructor,
 * so no onCreateView override is needed. onCreateDialog supplies the themed Dialog, and
 * onViewCreated then binds the inflated view to style its container.
 */
package com.bramenia.android.leo.cm.feedback.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.attr.StyleRes
import app.feedback.binding.ContentContainerBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.feedback.FeedbackLayout

class UploadBookSuccessDialog : DialogFragment(FeedbackLayout.dialog_upload_book_success) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this off, back presses and outside touches do not close the dialog.
        setCancelable(false)
        val binding = ContentContainerBinding.bind(view)
        with(binding) {
            contentContainer.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                // 12dp is converted to pixels for the current screen density.
                cornerRadius = 12f.dpToPxFloat()
            }
        }
    }


}
