/*
 * Overrides only onDetachedFromWindow, cancelling a running animation before the base class
 * handles the detach.
 */
package com.vallenix.android.leo.commonview.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The app's Lottie view: a LottieAnimationView that stops its animation when it leaves the window,
 * so a detached view does not keep its animator running.
 */
open class MyLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        if (isAnimating) cancelAnimation()
        super.onDetachedFromWindow()
    }
}
