/*
 * Shows a bottom-sheet dialog that asks the user to confirm a nickname before a challenge starts.
 * The companion launcher packs the challenge id, exercise type and close flag into arguments, and
 * the lazy properties read them back under the same keys. When the view is created, the nickname
 * field is prefilled and the confirm button is enabled only while the field has text. On confirm,
 * a valid nickname starts the challenge and closes the sheet. A missing or non-positive challenge
 * id closes the sheet at once.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.datetime.NickNameValidator
import app.layout.LayoutHelper
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.startChallenge
import com.bramenia.android.leo.cm.exercise.R
import app.ui.binding2.EditNicknameBinding as DialogNicknameConfirmBinding
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault

class NicknameConfirmDialog : BottomSheetDialogFragment() {

    private val exerciseType: ExerciseType by lazy {
        // Falls back to ORAL when the argument is absent or not an ExerciseType.
        arguments?.get("exercise_type") as? ExerciseType ?: ExerciseType.ORAL
    }

    private val challengeId: Long by lazy {
        // A missing id defaults to 0, which makes onViewCreated dismiss the sheet.
        arguments?.get("CHALLENGE_ID") as? Long ?: 0
    }

    private val shouldCloseActivity: Boolean by lazy {
        arguments?.get("should_close_activity") as? Boolean ?: false
    }

    private val binding by viewBinding(DialogNicknameConfirmBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_nickname_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field and button are wired only while a dialog exists, so they stay unconfigured
        // when there is no dialog.
        if (dialog != null) {
            binding.editNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Elvis binds tighter than <=, so a null or empty text both count as length 0
                    // and disable the button at half opacity.
                    if (text?.length ?: 0 <= 0) {
                        binding.tvConfirm.isEnabled = false
                        binding.tvConfirm.alpha = 0.5f
                    } else {
                        binding.tvConfirm.isEnabled = true
                        binding.tvConfirm.alpha = 1f
                    }
                }

                override fun afterTextChanged(text: Editable?) {
                }
            })
            binding.editNickname.background = LayoutHelper.createRoundedBackground()
            // The watcher is added first, so this setText fires onTextChanged and sets the button
            // state for the prefilled nickname.
            binding.editNickname.setText(CMUserDelegate.DEFAULT.nickname)
            binding.tvConfirm.setOnClickListener {
                onConfirmClicked(it)
            }
        }
        // Without a valid challenge there is nothing to start
        if (challengeId <= 0) {
            dismissAllowingStateLoss()
        }
    }

    private fun onConfirmClicked(view: View) {
        view.logClickViewWithDefault("readyGo")
        val nickname = binding.editNickname.text.toString()
        // An invalid nickname does nothing, and the sheet stays open for another try.
        if (NickNameValidator.isValidNickName(nickname)) {
            submitNickname(nickname)
            dismissAllowingStateLoss()
        }
    }

    private fun submitNickname(nickname: String) {
        // The host activity is finished before the challenge starts, but the context is read
        // afterwards while the fragment is still attached.
        if (shouldCloseActivity) {
            requireActivity().finish()
        }
        exerciseType.startChallenge(requireContext(), challengeId, nickname)
    }

    companion object {

        fun launch(
            ac: FragmentActivity,
            challengeId: Long,
            exerciseType: ExerciseType,
            shouldCloseActivity: Boolean,
        ) {
            // These keys must match the ones the lazy properties read, or those properties
            // silently fall back to their defaults.
            val args = Bundle().apply {
                putSerializable("exercise_type", exerciseType)
                putLong("CHALLENGE_ID", challengeId)
                putBoolean("should_close_activity", shouldCloseActivity)
            }
            ac.getOrShowDialog(NicknameConfirmDialog::class.java, args, "")
        }

    }
}
