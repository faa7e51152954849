/*
 * Confirms that the PDF was sent, using a white rounded card. The "more" button calls the host's
 * printMoreListener, posts "on_print_more_click" on LiveEventBus, then dismisses; the close button
 * only dismisses.
 */
package com.bramenia.android.leo.cm.business.print.preview.share

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.R
import app.ui.binding.MoreDialogBinding as DialogPdfSendSuccessBinding

class PdfSendSuccessDialog : DialogFragment() {

    /**
     * The binding wraps the view returned by onCreateView, so it is usable only from onViewCreated
     * on.
     */
    private val binding by viewBinding(DialogPdfSendSuccessBinding::bind)

    /**
     * Stays null until the host assigns it; the click handler then simply skips it.
     */
    var printMoreListener: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom Dialog with its own theme and translucent window replaces the default one.
        val dialog = Dialog(requireActivity(), R.style.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_pdf_send_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val rootBackground = GradientDrawable()
        rootBackground.setColor(Color.parseColor("#FFFFFF"))
        rootBackground.cornerRadius = 8f.dpToPxFloat()
        binding.llRoot.background = rootBackground
        // The order is host callback, then bus event, then dismissal; dismissAllowingStateLoss
        // also dismisses if state has already been saved.
        binding.tvMore.setOnClickListener {
            printMoreListener?.onClick(it)
            LiveEventBus.get<Any>("on_print_more_click").post("")
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
