/*
 * Shows the same ContinuousExerciseFragment in a full-screen, non-cancelable dialog fragment
 * instead of an activity. onCreateDialog builds the translucent window, and onCreateView inflates
 * the layout with the content container. onViewCreated then places the fragment there as a child,
 * reusing a restored one. showIfDue mirrors the activity's launcher: both read and write the same
 * ContinuousExerciseTipStore entries.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import app.res.LayoutRes2
import app.res.ViewIds
import app.attr.StyleRes
import network.time.ExerciseInfoSource

class ContinuousExerciseDialog : DialogFragment() {

    var onDismiss: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        // Full screen, as its layout is: a dialog window only wraps its content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses and outside taps cannot close it, so only the fragment's close click
        // dismisses it.
        isCancelable = false
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This has to run after onCreateView, since the container comes from the inflated layout.
        // The child manager hands back the fragment kept across recreation.
        val restored = childFragmentManager.findFragmentById(ViewIds.content_container) as? ContinuousExerciseFragment
        (restored ?: ContinuousExerciseFragment()).apply {
            // The caller's onDismiss runs before the dialog is removed.
            onCloseClick = {
                onDismiss()
                dismissAllowingStateLoss()
            }
        }.also {
            if (restored == null) childFragmentManager
                .beginTransaction()
                .add(ViewIds.content_container, it)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.dialog_continuous_exercise, container, false)
    }

    companion object Launcher {

        /**
         * Shows the dialog only when the tip is due, and records when it was shown.
         */
        fun showIfDue(ac: FragmentActivity): ContinuousExerciseDialog? {
            return if (ContinuousExerciseTipStore.isOtherTipDue()) {
                val dia = ac.getOrShowDialog(ContinuousExerciseDialog::class.java, Bundle(), "")
                ContinuousExerciseTipStore.saveOtherTipTime(ExerciseInfoSource.currentTime())
                dia
            } else {
                null
            }
        }
    }
}
