/*
 * Shows a one-time guide dialog that cannot be cancelled, and reports when the user closes it. The
 * companion's show checks a stored flag: if it is set, show opens the dialog, clears the flag and
 * hands over the onDismiss callback. Otherwise it calls onDismiss at once, so the caller carries
 * on either way. The confirm button logs a click, dismisses the dialog and then runs that
 * callback.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.attr.StyleRes
import app.res.LayoutRes2
import com.bramenia.android.leo.cm.exercise.databinding.DialogKnowledgeUsageExerciseGuideBinding
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.setDialogStatusBarMode
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault
import com.bramenia.android.vgo.easylogger.logEventFragmentWithDefault

class VipMissionExerciseGuideDialog : DialogFragment() {

    /**
     * The binding reads views from the layout inflated in onCreateView, so it is used only from
     * onViewCreated onward.
     */
    private val binding by viewBinding(DialogKnowledgeUsageExerciseGuideBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.dialog_knowledge_usage_exercise_guide, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        // Back presses and outside taps cannot close the dialog, so the confirm button is the only
        // way to reach onDismiss.
        isCancelable = false
        dialog.setDialogStatusBarMode(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logEventFragmentWithDefault("newGuideDisplay")
        StatusBarUtils.setupDarkStatusBar(requireContext(), view)
        binding.confirmButton.setOnClickListener { onQuitClicked() }
    }

    private fun onQuitClicked() {
        logClickFragmentWithDefault("newGuideQuit")
        dismissAllowingStateLoss()
        onDismiss.invoke()
    }

    /**
     * Starts as a no-op and is replaced by show; an instance created any other way, such as one
     * restored by the system, keeps the no-op, so closing it runs nothing.
     */
    var onDismiss: () -> Unit = {}

    companion object {
        /**
         * 一次性弹出
         */
        fun show(activity: FragmentActivity, onDismiss: () -> Unit) {
            val store = CheckMathDataStore
            // The flag lives in CheckMathDataStore, so it persists beyond this dialog and lets the
            // guide appear only while it is still set.
            if (store.shouldShowVipMissionGuide) {
                val dialog = activity.getOrShowDialog(VipMissionExerciseGuideDialog::class.java, Bundle(), "")
                // The flag is cleared only when a dialog is actually returned, so a failed show
                // leaves the guide pending for next time; in that case onDismiss is never called.
                if (dialog != null) {
                    store.shouldShowVipMissionGuide = false
                    dialog.onDismiss = onDismiss
                }
            } else {
                onDismiss.invoke()
            }
        }
    }
}
