/*
 * Shows a non-cancelable exercise result dialog. It plays a monkey Lottie animation, then a star
 * animation chosen by score, and shows the best speed and a coin reward. The close button either
 * opens the ranking screen or offers the continuous-exercise dialog, then dismisses. The star
 * sound animator starts in onViewCreated. bindResult must be called after the view exists, because
 * it fills the shared binding and stores the result, type and category that the close click reads
 * later.
 */
package com.bramenia.android.leo.cm.business.exercise.result.dialog

import android.annotation.SuppressLint
import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import sound.SectionPassAnimator
import app.attr.StyleRes
import app.exercise.ExerciseResult
import app.layout.LayoutHelper
import app.res.LayoutRes2
import app.res2.MiscIds
import app.res2.StringResourceIds
import app.resources.getFormattedString
import app.ui.binding2.CoinRewardBinding
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointStrings
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseDialog
import com.bramenia.android.leo.cm.business.rank.ExerciseRankActivity
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault
import com.bramenia.android.vgo.easylogger.logEventFragmentWithDefault
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExerciseResultDialog : DialogFragment(LayoutRes2.dialog_vertical_result) {

    /**
     * The binding is usable only between onViewCreated and onDestroyView; every binding access
     * here assumes a live view.
     */
    private val binding by viewBinding { CoinRewardBinding.bind(it) }

    /**
     * Created and started in onViewCreated and released in onDestroyView.
     */
    private var starView: SectionPassAnimator? = null

    /**
     * These three fields stay null until bindResult sets them; the rank launch falls back to
     * VERTICAL when type is still null.
     */
    private var result: ExerciseResult? = null
    private var type: ExerciseType? = null
    private var category: ExerciseCategory? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.Theme_Dialog_NoAnimation)
        // With cancel disabled, back presses and outside touches do nothing, so the close button's
        // dismissal is the only exit in this code.
        isCancelable = false
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onDestroyView() {
        // The monkey listener holds a reference to this dialog and reaches into its binding, so it
        // is removed before the view goes away.
        binding.monkeyLottie.removeAllAnimatorListeners()
        starView?.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setupDarkStatusBar(requireContext(), view)
        initStarView()
    }

    private fun onContinueClick(view: View) {
        logClickFragmentWithDefault("finishDialogContinue")

        // After the rank screen launches, dismissal waits 300 ms in lifecycleScope and is dropped
        // if the fragment is destroyed first; otherwise it dismisses at once.
        if (showRankIfAvailable(requireActivity())) {
            lifecycleScope.launch {
                delay(300)
                dismissAllowingStateLoss()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns true only when the rank activity was started. A null result, or canShowRank()
     * returning false, shows the continuous dialog instead and returns false.
     */
    private fun showRankIfAvailable(context: Activity): Boolean {
        val result = this.result

        if (result == null || !result.canShowRank()) {
            showContinuousDialog()
            return false
        }

        // resultRankingList must be non-null whenever canShowRank() is true, or the !! throws
        // here.
        ExerciseRankActivity.start(
            context = context,
            vo = result.resultRankingList!!,
            type = type ?: ExerciseType.VERTICAL,
            keypointId = result?.resultId ?: 0,
            kpName = result?.resultName ?: "",
            origin = "result",
            requestCode = 101,
        )

        return true
    }

    /**
     * Returns -1.0 as a "no speed" marker unless both speeds exist and the current one is not
     * above the historical fastest. For example, 2.5 against 3.0 returns 2.5, while 3.5 against
     * 3.0 returns -1.0.
     */
    private fun getBestSpeed(result: ExerciseResult?): Double {
        val curSpeed = result?.resultRankingList?.curSpeed
        val historyFastestSpeed = result?.resultRankingList?.historyFastestSpeed

        return if (curSpeed != null && historyFastestSpeed != null && curSpeed <= historyFastestSpeed) {
            curSpeed
        } else {
            -1.0
        }
    }

    /**
     * Builds the animator for this single resource id and plays it as soon as the view is created.
     */
    private fun initStarView() {
        val resultView = MiscIds.section_pass
        starView = SectionPassAnimator(requireContext(), intArrayOf(resultView))
        starView?.play(resultView)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(score: Int, bestSpeed: Double) {
        // Scores 0, 1 and 2 map to their own files, and any score of 3 or more uses the three-star
        // file. A negative score gives an empty name, which skips the star animation entirely.
        val result = when (score) {
            0 -> "complete_0star.json"
            1 -> "complete_1star.json"
            2 -> "complete_2stars.json"
            else -> if (score >= 3) "complete_3stars.json" else ""
        }

        binding.starLottie.apply {
            if (result.isNotEmpty()) {
                setAnimation("lottie/vertical_result_star/$result")
            }
        }
        // Stars never start on their own; they play from the monkey animation's end listener, so
        // they always follow the monkey.
        binding.monkeyLottie.apply {
            setAnimation("lottie/vertical_result_monkey/complete_monkey.json")
            addAnimatorListener(StarAnimationListener(result, this@ExerciseResultDialog))
        }

        binding.speedContainer.background = LayoutHelper.createRoundedBackground()
        binding.coinContainer.background = LayoutHelper.createRoundedBackground()

        // The -1.0 marker from getBestSpeed lands in the else branch and hides the speed row.
        if (bestSpeed >= 0) {
            binding.speedGroup.applyVisibilityDefaults(true)
            binding.practiceSpeed.text = getString(StringResourceIds.practice_speed, bestSpeed.toString())
        } else {
            binding.speedGroup.applyVisibilityDefaults(false)
        }

        binding.monkeyLottie.playAnimation()

        // The coin text is filled and its group shown only inside this callback; until then the
        // coin group keeps whatever visibility it had.
        PointManager.launchPointTask(PointTask.COMPLETE_EXERCISE) {
            binding.tvCoin.text = getFormattedString(
                PointStrings.add_coin_tip,
                PointTask.COMPLETE_EXERCISE.getPointValue().toString()
            )
            binding.coinGroup.applyVisibilityDefaults(true)
        }
    }

    /**
     * Starts the star animation when the monkey animation ends, but only if a star file was
     * chosen.
     */
    private class StarAnimationListener(
        private val animationName: String,
        private val dialog: ExerciseResultDialog
    ) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator?) {}
        override fun onAnimationRepeat(animator: Animator?) {}
        override fun onAnimationCancel(animator: Animator?) {}

        override fun onAnimationEnd(animator: Animator?) {
            if (animationName.isNotEmpty()) {
                dialog.binding.starLottie.playAnimation()
            }
        }
    }

    /**
     * Must run after onViewCreated, because initView and initListener write to the binding. A null
     * result is shown as score 0 with no speed.
     */
    fun bindResult(result: ExerciseResult?, type: ExerciseType, category: ExerciseCategory) {
        this.category = category
        this.result = result
        this.type = type

        initView(result?.resultScore ?: 0, getBestSpeed(result))
        initListener()
        logEventFragmentWithDefault("finishDialog")
    }

    private fun initListener() {
        binding.tvClose.setOnClickListener(::onContinueClick)
    }

    /**
     * True only for the NORMAL category while the default user is not logged in.
     */
    private fun isNormalUnlogged(): Boolean =
        category == ExerciseCategory.NORMAL && !CMUserDelegate.DEFAULT.isLogin

    private fun showContinuousDialog() {
        // Normal-category users who are not logged in never get the continuous dialog; everyone
        // else is passed to showIfDue with the host activity.
        if (!isNormalUnlogged()) {

            requireActivity()?.let {
                ContinuousExerciseDialog.showIfDue(it)
            }
        }
    }
}
