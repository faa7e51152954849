/*
 * Shows the dialog_upload_guide layout in a Dialog styled with
 * StyleRes.leo_common_view_Theme_Dialog and closes it when the root view is tapped.
 */
package com.bramenia.android.leo.cm.feedback.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.attr.StyleRes
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.feedback.FeedbackLayout

/**
 * 上传练习册的拍摄指引：第一次进入上传页和点帮助按钮时显示，点任意处关闭。
 */
class UploadGuideDialog : DialogFragment(FeedbackLayout.dialog_upload_guide) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss still closes the dialog if the tap arrives after the host saved
        // its state, where dismiss would throw.
        view.setOnClickListener { dismissAllowingStateLoss() }
    }
}
