/*
 * Bottom sheet that lists the report reasons passed in its arguments and sends the chosen one to
 * the server for an answer. onCreate applies the sheet theme and blocks cancellation, and
 * onViewCreated expands the sheet and builds one clickable text row per reason. A click posts a
 * SendReport built from the answer and question ids plus the item's content and type. A success
 * toast closes the sheet, while a failure keeps it open so another reason can be tapped.
 */
package com.vallenix.android.leo.imgsearch.sdk.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.check.toJsonRequestBody
import com.vallenix.android.leo.imgsearch.sdk.data.CommunityReportItem
import com.vallenix.android.leo.imgsearch.sdk.data.SendReport
import com.vallenix.android.leo.imgsearch.sdk.databinding.DialogCommunityReportBinding
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.launchInApp
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.vallenix.android.leo.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.res2.StringResourceIds
import app.attr.StyleRes
import util.ToastUtils
import app.viewutil.getStringById

internal class CommunityReportDialog : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogCommunityReportBinding::bind)

    /**
     * Missing ids fall back to empty strings, so a report is still sent, with blank identifiers.
     */
    private val answerId: String by lazy { arguments?.getString("answer_id") ?: "" }
    private val questionId: String by lazy { arguments?.getString("question_id") ?: "" }

    @Suppress("UNCHECKED_CAST")
    private val itemList: ArrayList<CommunityReportItem> by lazy {
        // Unlike the ids, the list is required: a missing or non-list value throws on first
        // access, which happens in setupReportItems during onViewCreated.
        arguments?.getSerializable("item_list") as? ArrayList<CommunityReportItem>
            ?: throw IllegalArgumentException("item_list")
    }

    companion object {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutIdRes.dialog_community_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        setupReportItems()
    }

    private fun setupReportItems() {
        // 0xFF272727 exceeds Int.MAX_VALUE, so this literal is a Long; toInt keeps the low 32
        // bits, which gives the opaque ARGB int that setTextColor expects.
        val textColor = 0xFF272727
        itemList.forEach { item ->
            val itemView = TextView(context).apply {
                text = item.content
                textSize = 16f
                setTextColor(textColor.toInt())
                // Rows are added in list order, each 60dp tall with 16sp centered text.
                height = 60.dpToPx()
                gravity = Gravity.CENTER
                setOnClickListener {
                    onReportItemClick(item, it)
                }
            }
            binding.reportItemContainer.addView(itemView)
        }
        binding.btnClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onReportItemClick(item: CommunityReportItem, view: View) {
        val reportBody = SendReport(
            answerId,
            questionId,
            item.content,
            item.reportType,
        )
        lifecycleScope.launchInApp {
            request {
                // Loading appears inside the request block, and both outcome branches hide it
                // before showing their toast.
                showLoading()
                ApiFactory.createCheckMathApiService().sendReport(
                    reportBody.toJsonSafe().toJsonRequestBody()
                )
            }
            onSuccess {
                hideLoading()
                ToastUtils.showToast(getStringById(StringResourceIds.community_report_success))
                dismissAllowingStateLoss()
            }
            onFailure {
                hideLoading()
                // There is no dismiss here, so the sheet stays open after a server error.
                ToastUtils.showToast(getStringById(StringResourceIds.common_tip_server_error))
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }
}
