/*
 * Keeps a share-for-coins tip view in step with the point task: setupShareLottie refreshes the
 * view once right away and again on every "on_point_changed" event, observed with the activity as
 * lifecycle owner.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

/**
 * 处理分享获取点数佣金的样式
 */
interface CoinShareTipHelper2 {
    fun setupShareLottie(activity: AppCompatActivity, lottieView: View) {
        refreshShareTip(lottieView)
        LiveEventBus.get<Any>("on_point_changed").observe(activity) {
            refreshShareTip(lottieView)
        }
    }

    private fun refreshShareTip(view: View) {
        // Hidden only when the share task is unavailable and the user is logged in, so logged-out
        // users always see the tip; otherwise the view is shown, and the animation plays only if
        // the view is a MyLottieView.
        if (
            !PointTask.SHARE_EXERCISE_RESULT.isTaskAvailable() &&
            CMUserDelegate.DEFAULT.isLogin
        ) {
            view.applyVisibilityDefaults(false)
        } else {
            view.applyVisibilityDefaults(true)
            (view as? MyLottieView)?.apply {
                setAnimation("lottie/coin_share_tip/share_5coins.json")
                playAnimation()
            }
        }
    }
}
