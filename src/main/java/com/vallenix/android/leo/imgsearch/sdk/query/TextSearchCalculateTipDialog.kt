/*
 * Shows a tip dialog that cannot be cancelled; its layout is inflated from the layout id passed to
 * the DialogFragment constructor. onCreateDialog supplies the themed dialog with a translucent
 * window, and onViewCreated blocks cancelling and gives the container a rounded white background.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.attr.StyleRes
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchDialogTextSearchCalculateTipBinding
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils

class TextSearchCalculateTipDialog : DialogFragment(LayoutIdRes.imgsearch_dialog_text_search_calculate_tip) {

    private val binding by viewBinding(ImgsearchDialogTextSearchCalculateTipBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog).apply {
            StatusBarUtils.setTranslucentWindow(window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps then leave the dialog open.
        setCancelable(false)

        binding.container.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // Uses a 10dp corner radius, converted to pixels for the screen density.
            cornerRadius = 10f.dpToPxFloat()
        }
    }
}
