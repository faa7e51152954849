/*
 * Shows a non-cancelable, rounded white popup after a photo search is reported as unhelpful,
 * offering to upload the question source or to close. onCreateDialog builds the themed window,
 * onCreateView inflates the layout, and onViewCreated logs the display event, paints the
 * background and wires both buttons, each of which ends by dismissing the popup. The page name
 * used for logging comes from the integer "from" argument and is added through fillParams.
 */
package com.vallenix.android.leo.imgsearch.sdk.fragment.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.databinding.DialogFeedbackSuccessBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.feedback.UploadQuestionSourceActivity
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import app.attr.StyleRes

/**
 * 搜题拍照未解决反馈问题后业务提示框
 */
internal class CmFeedBackSuccessDialog : DialogFragment(), ParamsFiller {
    // "from" == 5 means the dialog was opened from the question search page
    private val frogPage by lazy {
        // arguments is null when none were set, and getInt returns 0 for a missing key, so both
        // cases fall to the else branch; for example from=3 yields "checkResultWindows".
        when (arguments?.getInt("from")) {
            5 -> "questionSearchPage"
            else -> "checkResultWindows"
        }
    }

    private val binding by viewBinding(DialogFeedbackSuccessBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        // 屏蔽物理返回键
        this.isCancelable = false
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIdRes.dialog_feedback_success,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEventFragment("display")

        // 设置弹窗背景
        setFeedbackBackground()
        // 设置上传图片和关闭图标的点击回调
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.btnUpload.setOnClickListener { onUploadClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    private fun setFeedbackBackground() {
        val feedbackContainer = binding.feedbackContainer
        val drawable = GradientDrawable().apply {
            cornerRadius = 10f.dpToPxFloat()
            setColor(Color.parseColor("#FFFFFF"))
        }
        feedbackContainer.background = drawable
    }

    /**
     * 点击开始上传图片
     */
    private fun onUploadClick(view: View) {
        // The click is logged first, then the upload screen opens with from set to
        // from_search_result, and then the dialog is dismissed; dismissAllowingStateLoss avoids
        // the exception a plain dismiss raises once the host state has been saved.
        logClickFragment("upload")
        val intent = Intent(requireContext(), UploadQuestionSourceActivity::class.java)
        intent.putExtra("from", "from_search_result")
        startActivity(intent)
        dismissAllowingStateLoss()
    }

    /**
     * 点击关闭弹窗
     */
    private fun onCloseClick(view: View) {
        // Apart from upload, this is the only way out, because isCancelable is false and the back
        // key cannot dismiss the popup.
        dismissAllowingStateLoss()
    }

    override fun fillParams(params: LoggerParams) {
        // With from=5 the page name becomes "questionSearchPage/noHelpFeedbackPopup", and any
        // other value gives "checkResultWindows/noHelpFeedbackPopup".
        params.setIfNull("page_name", "$frogPage/noHelpFeedbackPopup")
    }
}
