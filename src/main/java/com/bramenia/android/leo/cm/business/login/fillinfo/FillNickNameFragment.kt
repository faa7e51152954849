/*
 * Lets the user edit a nickname in a fragment that shares FillInfoViewModel with its host
 * activity. setupViews prefills the field from UserDataStore and styles it and the confirm button.
 * The confirm button passes the text to the view model only when NickNameValidator accepts it.
 */
package com.bramenia.android.leo.cm.business.login.fillinfo

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.databinding.FragmentFillNicknameBinding
import com.bramenia.android.leo.cm.user.UserDataStore
import app.datetime.NickNameValidator

class FillNickNameFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity see the nickname submitted
     * here.
     */
    private val viewModel: FillInfoViewModel by activityViewModels()

    private val binding: FragmentFillNicknameBinding by viewBinding(FragmentFillNicknameBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Prefills the stored nickname so the user edits it rather than retyping it.
        binding.editNickname.setText(UserDataStore.instance.nickName)
        binding.confirmButton.textView.apply {
            text = getString(R.string.common_done)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)  // 17dp
            setTextColor(Color.parseColor("#272727"))
            gravity = Gravity.CENTER
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        binding.editNickname.apply {
            // Replaces the layout's background with a rounded, outlined drawable, with radius and
            // stroke width converted from dp.
            background = GradientDrawable().apply {
                cornerRadius = 10f.dpToPxFloat()
                StrokeStyle(1.dpToPx(), "#D6DAE9").run {
                    // Passes the StrokeStyle fields into setStroke, with the color string parsed
                    // here.
                    setStroke(width, Color.parseColor(color), dashWidth, dashGap)
                }
                setColor(Color.parseColor("#F9FBFC"))
            }
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        val nickname = binding.editNickname.text.toString()
        // Input the validator rejects is dropped with no feedback here, so only a validated
        // nickname reaches the view model.
        if (NickNameValidator.isValidNickName(nickname)) {
            viewModel.submitNickname(nickname)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fill_nickname, container, false)
    }

}
