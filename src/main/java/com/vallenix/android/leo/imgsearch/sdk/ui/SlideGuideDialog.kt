/*
 * Shows a full-screen guide dialog whose text comes from the "desc" argument. Tapping the
 * container logs a click with the "frog_page" argument as the page and closes the dialog.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import app.attr.StyleRes

class SlideGuideDialog: DialogFragment() {

    private var frogPage: String? = ""

    private val logger = ImgSearchSdk.getInstance().createFrogLogger()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), StyleRes.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        val view = LayoutInflater.from(activity).inflate(
            LayoutIdRes.imgsearch_dialog_query_detail_slide_guide, null
        )
        dialog.setCancelable(true)
        dialog.setContentView(view)
        initViews(view)
        return dialog
    }

    private fun initViews(dialogView: View) {
        // requireArguments throws if the fragment has no arguments, so callers must set a bundle
        // before showing it.
        val desc = requireArguments().getString("desc")
        frogPage = requireArguments().getString("frog_page")

        dialogView.findViewById<TextView>(ViewIdRes.tv_desc).setText(desc)
        dialogView.findViewById<View>(ViewIdRes.container_dialog).setOnClickListener {
            logger.logClick(frogPage,"guidance")
            // Allowing state loss lets the tap close the dialog even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
    }
}
