/*
 * Shows a non-cancelable guide dialog with a looping Lottie animation chosen by the Int "id"
 * argument; no animation plays when that argument is missing or 0. The start button is the only
 * way out: it dismisses the dialog and then runs onDismiss. After the composition loads, the
 * animation view is sized to half its bounds.
 */
package com.bramenia.android.leo.cm.business.exercise

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.exercise.databinding.DialogExerciseGuideBinding
import app.res.LayoutRes2
import app.attr.StyleRes

typealias ExerciseGuideDialogOnDismiss = () -> Unit

class ExerciseGuideDialog: DialogFragment() {
    /**
     * 关闭监听内容
     */
    var onDismiss: ExerciseGuideDialogOnDismiss = {}

    /**
     * Read once; a missing or non-Int "id" gives 0.
     */
    private val lazyId by lazy {
        arguments?.get("id") as? Int ?: 0
    }
    private val binding by viewBinding(DialogExerciseGuideBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        // Back presses and outside taps cannot close it.
        setCancelable(false)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.dialog_exercise_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 开始按钮
        binding.startButton.setOnClickListener(this::onCloseClicked)

        // Two-color gradient, top to bottom by default, with 8dp rounded corners.
        binding.container.background = GradientDrawable().apply {
            cornerRadius = 8f.dpToPxFloat()
            colors = listOf("#D1F4FF", "#E7F9FF").map { Color.parseColor(it) }.toIntArray()
        }

        // 动画
        if (getAnimationRes() != 0) {
            // The listener is added before setAnimation so the load callback is not missed.
            binding.animateLottie.addLottieOnCompositionLoadedListener(this::onCompositionLoaded)
            binding.animateLottie.setAnimation(getAnimationRes())
            binding.animateLottie.repeatCount = LottieDrawable.INFINITE
            binding.animateLottie.playAnimation()
        }
    }

    /**
     * 动画内容
     */
    private fun getAnimationRes(): Int {
        return lazyId
    }

    /**
     * 关闭
     */
    private fun onCloseClicked(view: View) {
        // Allows dismissal even after state has been saved; the callback runs afterwards.
        dismissAllowingStateLoss()
        onDismiss.invoke()
    }


    private fun onCompositionLoaded(composition: LottieComposition) {
        // The composition may finish loading after the view is destroyed, when binding can no
        // longer be used.
        if (view == null) {
            return
        }
        binding.animateLottie.layoutParams?.apply {
            // Half of the composition bounds, e.g. 400x300 becomes 200x150.
            width = composition.bounds.width() / 2
        }
        binding.animateLottie.layoutParams?.apply {
            height = composition.bounds.height() / 2
        }
    }
}
