/*
 * Shows a pause dialog in the exercise flow that the back key and outside taps cannot close. It
 * reads a progress index, a limit and a hint message from its arguments, shows them, and sends the
 * continue and cancel buttons to callbacks the caller sets before the dialog closes. The layout is
 * inflated in onCreateView and bound through viewBinding, then filled in onViewCreated. The
 * callbacks are plain properties, so an instance the system recreates starts with the empty
 * defaults.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.vallenix.android.leo.utils.ext.getFragmentColor
import com.bramenia.android.leo.cm.exercise.databinding.DialogExercisePauseBinding
import app.attr.StyleRes
import exerciseres.ColorRes
import exerciseres.LayoutRes
import app.res2.StringResourceIds
import app.resources.getResString

/**
 * 功能描述：练习页内「暂停练习」弹窗：进度、提示文案、继续按钮与取消按钮。
 *
 * 用户操作：点击继续回调 [onConfirmClick]；点击取消回调 [onCancelClick]，之后都会关闭弹窗。
 */
class ExercisePauseDialog : DialogFragment() {

    private val binding by viewBinding(DialogExercisePauseBinding::bind)

    /** 点击继续按钮后的回调 */
    var onConfirmClick: () -> Unit = {}
    /** 点击取消按钮后的回调 */
    var onCancelClick: () -> Unit = {}

    /**
     * If there are no arguments or no "index" key, the value is 0, and the limit falls back the
     * same way.
     */
    private val progress by lazy {
        arguments?.getInt("index", 0) ?: 0
    }
    private val limit by lazy {
        arguments?.getInt("limit", 0) ?: 0
    }
    private val message by lazy {
        // A missing key or a value that is not a String gives empty hint text.
        arguments?.get("message") as? String ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = Dialog(context, StyleRes.leo_common_view_Theme_Dialog)
        // Only the two buttons can close the dialog.
        this.isCancelable = false
        //设置当前窗口透明显示
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtils.setupStatusBar(requireActivity(), view, true)

        binding.progressView.updateProgress(progress, limit)
        binding.hintText.text = message
        binding.continueButton.setOnClickListener(this::handleConfirmClick)
        binding.continueButton.textView.apply {
            text = getString(StringResourceIds.practice_continue)
            gravity = Gravity.CENTER
            setTextColor(getFragmentColor(ColorRes.text_major))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
        binding.cancelButton.setOnClickListener(this::handleCancelClick)
    }

    private fun handleConfirmClick(view: View) {
        onConfirmClick()
        // The callback runs first, and then the dialog is dismissed, even if state was already
        // saved.
        dismissAllowingStateLoss()
    }

    private fun handleCancelClick(view: View) {
        onCancelClick()
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding above attaches to this view, so it can only be used from onViewCreated
        // onward.
        return inflater.inflate(LayoutRes.dialog_exercise_pause, container, false)
    }
}
