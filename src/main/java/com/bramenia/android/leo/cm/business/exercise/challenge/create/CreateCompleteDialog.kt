/*
 * Shows the challenge held in the activity-scoped ChallengeDetailViewModel after creation: its PIN
 * code, a tap-to-copy action and a share button. Each use reads the current state again through
 * transformState: drawing the view, filling log parameters and handling the share tap.
 * onViewCreated sets the views up before attaching the listeners. onResume logs a display event,
 * and fillParams supplies the page name and challenge fields that the logger attaches.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.create

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.business.exercise.challenge.ShareChallengeDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailViewModel
import com.bramenia.android.leo.cm.exercise.R
import com.bramenia.android.leo.cm.exercise.databinding.DialogCreateCompleteBinding
import share.checkmath.LogReporter
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventFragment
import commonview.R as CommonViewR
import livedata.transformState
import app.resources.getString
import app.resources.getFormattedString
import strings.R as StringsR
import util.ToastUtils

class CreateCompleteDialog : DialogFragment(), ParamsFiller {
    /**
     * activityViewModels returns the ViewModel owned by the hosting activity, so this dialog reads
     * the challenge that activity already holds instead of creating its own.
     */
    private val challengeViewModel by activityViewModels<ChallengeDetailViewModel>()
    private val binding by viewBinding(DialogCreateCompleteBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), CommonViewR.style.leo_common_view_Theme_Dialog).apply {
            StatusBarUtils.setTranslucentWindow(window)
        }

    override fun onResume() {
        super.onResume()
        logEventFragment("display")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_create_complete, container, false)

    /**
     * setIfNull fills a key only when it is empty. ruletype and challengeid receive null when the
     * state has no challenge.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "shareChallengePage")
        transformState(challengeViewModel.state) {
            params.setIfNull("ruletype", challengeVo?.exerciseType)
            params.setIfNull("challengeid", challengeVo?.id)
        }
    }

    private fun initListener() {
        // Tapping the outer content layout closes the dialog.
        binding.contentLayout.setOnClickListener(::onCloseClick)
        binding.shareButton.setOnClickListener(::onShareClick)
    }

    private fun initView() {
        // Both rounded backgrounds, the white card and the grey PIN box, are built in code with a
        // 10dp corner radius converted to pixels.
        val background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            cornerRadius = dpToPxFloat(10F)
        }
        binding.llRoot.background = background

        val pinCodeBackground = GradientDrawable().apply {
            setColor(Color.parseColor("#F0F3F5"))
            cornerRadius = dpToPxFloat(10F)
        }
        binding.pinCodeContainer.background = pinCodeBackground

        transformState(challengeViewModel.state) {
            val vo = challengeVo
            // The PIN falls back to an empty string so the formatted hint always receives a
            // string. The PIN text view is given the nullable value directly.
            val pin = vo?.pinCode ?: ""
            binding.pinCodeText.text = vo?.pinCode
            binding.pinCodeHintText.text = getFormattedString(StringsR.string.challenge__PINcode, pin)
            // Tapping the PIN container copies the PIN code to the clipboard
            binding.pinCodeContainer.setOnClickListener {
                // The listener captures vo from this read of the state, so a later tap copies that
                // PIN. The toast appears only when copyText returns true.
                val pinCode = vo?.pinCode ?: ""
                if (LogReporter.copyText(requireContext(), pinCode)) {
                    ToastUtils.show(getString(StringsR.string.challenge_Copy_PIN))
                }
            }
        }
    }

    private fun onCloseClick(view: View) {
        // dismissAllowingStateLoss lets the dialog close even after the fragment state has been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onShareClick(view: View) {
        logClick("button") {
            setIfNull("name", "share")
        }
        transformState(challengeViewModel.state) {
            val vo = challengeVo
            // With no challenge in state, the share tap only logs the click and the dialog stays
            // open. Otherwise the share dialog opens and this one is dismissed.
            vo?.let {
                ShareChallengeDialog.show(requireActivity(), vo, "shareChallengePage")
                dismissAllowingStateLoss()
            }
        }
    }
}
