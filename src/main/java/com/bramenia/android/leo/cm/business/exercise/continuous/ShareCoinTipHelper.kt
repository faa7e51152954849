/*
 * Shows or hides a share-for-coins Lottie tip. It evaluates once when set up and again on every
 * "on_point_changed" event from LiveEventBus, observed with the activity as lifecycle owner.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.business.exercise.result.util.CoinShareTipHelper2
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

class ShareCoinTipHelper : CoinShareTipHelper2 {
    override fun setupShareLottie(activity: AppCompatActivity, lottieView: View) {
        updateShareTip(lottieView)
        LiveEventBus.get<Any>("on_point_changed").observe(activity) {
            updateShareTip(lottieView)
        }
    }

    private fun updateShareTip(shareCoinTipLottieView: View) {
        // The tip is hidden only for a logged-in user whose share task is no longer available. A
        // logged-out user always reaches the show branch.
        if (!PointTask.SHARE_CONTINUOUS_EXERCISE.isTaskAvailable() && CMUserDelegate.DEFAULT.isLogin) {
            shareCoinTipLottieView.applyVisibility(false)
        } else {
            (shareCoinTipLottieView as? MyLottieView)?.apply {
                applyVisibility(true)
                setAnimation("lottie/coin_share_tip/share_3coins.json")
                playAnimation()
            }
        }
    }


}
