/*
 * Plays a Lottie badge that shows how many wrong questions were added, then hides it two seconds
 * later. showAddedCount makes the view visible, setCountText installs a text delegate, loads the
 * assets and starts playback, and a delayed post hides the view again.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.util

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults

object AddWrongAnimator {
    fun showAddedCount(animationView: MyLottieView?, count: Int) {
        // A count of zero or less shows nothing and schedules no hide.
        if (count > 0) {
            animationView?.applyVisibilityDefaults(true)
            setCountText(animationView, count)
            animationView?.postDelayed({ hideAnimation(animationView) }, 2_000)
        }
    }

    private fun setCountText(animationView: MyLottieView?, count: Int) {
        val delegate = TextDelegate(animationView)
        animationView?.setTextDelegate(delegate)
        // Replaces the animation text keyed by the given string with the count, capped at 99, so a
        // count of 150 shows as "+ 99".
        delegate.setText("新增3题", "+ ${if (count > 99) 99 else count}")
        animationView?.apply {
            setImageAssetsFolder("lottie/add_wrong_question/images")
            setAnimation("lottie/add_wrong_question/data.json")
            setFontAssetDelegate(DefaultFontAssetDelegate())
            playAnimation()
        }
    }

    private fun hideAnimation(animationView: MyLottieView?) {
        animationView?.applyVisibilityDefaults(false)
    }

    /**
     * Returns the default typeface for any font family.
     */
    private class DefaultFontAssetDelegate : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String?): Typeface {
            return Typeface.DEFAULT
        }
    }
}
