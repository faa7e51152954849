/*
 * A bottom sheet for typing a new label name. As the user types, the text is trimmed, stripped of
 * line breaks and cut to 20 characters, and the counter and confirm button are refreshed.
 * Confirming passes the current text to the activity-scoped QueryWrongBookViewModel's createLabel.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchDialogQueryCreateLabelBinding
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryWrongBookViewModel
import com.vallenix.android.leo.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.attr.StyleRes

internal class QueryCreateLabelDialog : BottomSheetDialogFragment() {

    private val binding by viewBinding(ImgsearchDialogQueryCreateLabelBinding::bind)
    /**
     * activityViewModels returns the instance owned by the host activity, so createLabel runs on
     * the same ViewModel the activity and its other fragments use.
     */
    private val viewModel by activityViewModels<QueryWrongBookViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // Resize mode shrinks the window when the keyboard opens, keeping the input and button on
        // screen.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.etLabel.requestFocus()

        binding.etLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val formatResult = formatLabel(s.toString())
                    // Rewrites only when formatting changed the text. setText fires this watcher
                    // again, and that second pass sees equal text and stops, so there is no loop.
                    if (formatResult != s.toString()) {
                        val selectionEnd = binding.etLabel.selectionEnd
                        binding.etLabel.setText(formatResult)
                        // Moves the caret to the new end only when its old position lies past the
                        // shortened text. For example, a caret at 21 in a 21-character entry cut
                        // to 20 moves to 20.
                        if (selectionEnd > formatResult.length) {
                            binding.etLabel.setSelection(formatResult.length)
                        }
                    }
                    updateConfirmState()
                }
            }
        })
        updateConfirmState()
        binding.confirmButton.setOnClickListener {
            viewModel.createLabel(binding.etLabel.text!!.toString())
        }
    }

    private fun formatLabel(rawText: String): String {
        // Trimming runs before newline removal, so spaces around an inner line break survive: " a
        // \n b " becomes "a  b".
        val noEmptyText = rawText.trim().replace("\n", "")
        return if (noEmptyText.length > 20) noEmptyText.slice(IntRange(0, 19)) else noEmptyText
    }

    @SuppressLint("SetTextI18n")
    private fun updateConfirmState() {
        // The button is enabled only for non-empty text, and a null Editable counts as empty.
        val buttonEnable = !(binding.etLabel.text?.isEmpty() ?: true)
        binding.textCountText.text =
            "${binding.etLabel.text?.length ?: 0}/20"
        binding.confirmButton.isEnabled = buttonEnable
        binding.confirmButton.alpha = if (buttonEnable) 1.0f else 0.5f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIdRes.imgsearch_dialog_query_create_label,
            container, false
        )
    }
}
