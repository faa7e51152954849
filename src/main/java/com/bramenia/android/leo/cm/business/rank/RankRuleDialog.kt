/*
 * Shows the ranking rules in a dialog that closes only through the gotIt button. onCreateDialog
 * builds the non-cancelable translucent window, and onCreateView inflates the rule layout.
 * onViewCreated then styles the container and appends the formatted time argument to the third
 * rule line.
 */
package com.bramenia.android.leo.cm.business.rank

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.attr.StyleRes
import app.datetime.DateUtils
import app.res.LayoutRes2
import app.res2.StringResourceIds
import app.ui.binding2.RuleDialogBinding as DialogRankRuleBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import java.text.SimpleDateFormat
import java.util.Date

class RankRuleDialog : DialogFragment() {

    /**
     * Falls back to 0L when the "time" argument is missing or is not a Long, and Date(0L) then
     * formats as the epoch.
     */
    private val time by lazy {
        arguments?.get("time") as? Long ?: 0L
    }

    private val binding by viewBinding(DialogRankRuleBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        // Blocks dismissal by back press or by touching outside the dialog.
        isCancelable = false
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.dialog_rank_rule, container, false)
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gotIt.setOnClickListener {
            // Dismisses even after the state has been saved, which avoids the exception that a
            // plain dismiss throws in that case.
            dismissAllowingStateLoss()
        }

        binding.ruleContainer.background = GradientDrawable().apply {
            setColor(Color.parseColor("#ffffff"))
            cornerRadius = dpToPxFloat(8f)
        }
        val date = DateUtils.formatRelativeDate(time)
        // The initializer still reads the lazy property, because the local time is not in scope
        // until its declaration is complete.
        val time = SimpleDateFormat("HH:mm").format(Date(time))
        binding.tvRuleThree.text = "${getString(StringResourceIds.rank_rule_content3)} $date $time"
    }
}
