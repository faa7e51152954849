/*
 * A bottom sheet that lets the user close it, change a challenge's end time or end the challenge,
 * and it logs each button click. Each click is routed to a handler that logs first and then acts.
 * Changes go to the activity-scoped ChallengeDetailViewModel as ChallengeDetailAction values.
 * Changing the time opens TimePickerDialogFragment with a date range and the current end time. The
 * sheet closes itself from the picker's callbacks.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.business.exercise.challenge.TimePickerDialogFragment
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailAction
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailViewModel
import com.bramenia.android.leo.cm.exercise.R
import app.ui.binding2.CloseEndModifyBinding as DialogChallengeSetEndtimeBinding
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logClickFragment
import livedata.transformState
import java.util.Calendar

class SetEndTimeDialog : BottomSheetDialogFragment(), ParamsFiller {

    /**
     * Scoped to the host activity, so the detail screen sharing that activity receives the actions
     * dispatched here.
     */
    private val viewModel by activityViewModels<ChallengeDetailViewModel>()
    /**
     * Binds to the view returned by onCreateView, so it is only touched from onViewCreated onward.
     */
    private val binding by viewBinding(DialogChallengeSetEndtimeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, or the custom
        // bottom-sheet theme is not applied.
        setStyle(STYLE_NORMAL, R.style.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialog_challenge_set_endtime, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    fun initListener() {
        binding.tvClose.setOnClickListener(::onCloseClick)
        binding.tvModify.setOnClickListener(::onModifyClick)
        binding.tvEnd.setOnClickListener(::showEndConfirm)
    }

    private fun onCloseClick(view: View) {
        logClickFragment("close")
        dismissAllowingStateLoss()
    }

    private fun onModifyClick(view: View) {
        logClick("button") {
            setIfNull("name", "modify")
        }
        showDatePicker()
    }

    private fun showEndConfirm(view: View) {
        logClick("button") {
            setIfNull("name", "over")
        }
        // Only the positive button ends the challenge and closes the sheet. The negative button
        // just logs, so the sheet stays open for another choice.
        LeoAlertDialog.builder(requireContext())
            .setPositiveLabel(getString(R.string.common_confirm))
            .setNegativeLabel(getString(R.string.common_cancel))
            .setTitle(getString(R.string.challenge_endchallenge))
            .setOnPositiveClick {
                logClick("button") {
                    setIfNull("page_name", "challengeDetailPage/overWin")
                    setIfNull("name", "yes")
                }
                viewModel.dispatchViewAction(ChallengeDetailAction.Cancelled)
                dismissAllowingStateLoss()
            }
            .setOnNegativeClick {
                logClick("button") {
                    setIfNull("page_name", "challengeDetailPage/overWin")
                    setIfNull("name", "no")
                }
            }
            .build()
            .showSafely()
    }

    fun showDatePicker() {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        start.timeInMillis = System.currentTimeMillis()
        // selectable range ends 365 days from now
        end.timeInMillis = start.timeInMillis + 31536000000L

        val bundle = Bundle().apply {
            putSerializable("start_date", start)
            putSerializable("end_date", end)
        }
        // The current end time is preselected only when the view model already has a state.
        // Otherwise the bundle holds just the start and end bounds.
        viewModel.state.value?.let { state ->
            val current = Calendar.getInstance().apply {
                timeInMillis = state.endTime
            }
            bundle.putSerializable("current_date", current)
        }
        (activity?.getOrShowDialog(TimePickerDialogFragment::class.java, bundle, "") as TimePickerDialogFragment?)?.also {
            // The chosen millis are passed to UpdateEndTime as they are, with no check against the
            // start or end bounds here.
            it.onConfirm = { millis ->
                logClickFragment("sure")
                viewModel.dispatchViewAction(ChallengeDetailAction.UpdateEndTime(millis))
                dismissAllowingStateLoss()
            }
            it.onDismiss = {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any page_name already present, so this is only a fallback for clicks
        // logged from this sheet.
        params.setIfNull("page_name", "challengeDetailPage/deadlineWin")
    }
}
