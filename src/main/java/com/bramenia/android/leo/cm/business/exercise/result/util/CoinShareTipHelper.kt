/*
 * Shows or hides a looping coin share tip animation on a view and keeps it current while the
 * activity lives. setupShareLottie applies the state once, then again on each on_point_changed
 * event, observed with the activity as lifecycle owner.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

class CoinShareTipHelper(
    private val exerciseCategory: ExerciseCategory
) : CoinShareTipHelper2 {
    override fun setupShareLottie(
        activity: AppCompatActivity,
        lottieView: View,
    ) {
        updateShareTipVisibility(lottieView)
        LiveEventBus.get<Any>("on_point_changed").observe(activity) {
            updateShareTipVisibility(lottieView)
        }
    }

    fun updateShareTipVisibility(view: View) {
        // The tip is shown only for the VIP category when the share task is available or the user
        // is not logged in; any other category always hides the view.
        if(exerciseCategory == ExerciseCategory.VIP && (PointTask.SHARE_EXERCISE_RESULT.isTaskAvailable() || !CMUserDelegate.DEFAULT.isLogin)) {
            view.applyVisibilityDefaults(true)
            (view as? MyLottieView)?.apply {
                setAnimation("lottie/coin_share_tip/vip/data.json")
                setImageAssetsFolder("lottie/coin_share_tip/vip/images")
                repeatCount = ValueAnimator.INFINITE
                playAnimation()
            }
        } else {
            view.applyVisibilityDefaults(false)
        }

    }
}
