/*
 * Black view that flashes by fading its alpha from 1 to 0 over 100 ms. showShutterAnimation first
 * tears down any earlier animator, then starts a new one. isShutterAnimFinish tracks completion
 * and is set true by the internal end listener or by removeAnimationListener.
 */
package com.bramenia.android.leo.camera.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * 快门View
 */
class ShutterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    private var shutterAnimator: Animator? = null

    /** 快门动画是否已结束 */
    var isShutterAnimFinish = false
        private set

    /**
     * Also ends the flash at once: the view turns fully transparent and is marked finished even
     * when no animator exists.
     */
    fun removeAnimationListener() {
        shutterAnimator?.run {
            // Listeners are dropped before cancel, so a caller's listener gets no
            // onAnimationCancel or onAnimationEnd for the cancelled run.
            removeAllListeners()
            cancel()
            shutterAnimator = null
        }
        isShutterAnimFinish = true
        alpha = 0f
    }

    /** 显示快门动画 */
    fun showShutterAnimation(animatorListener: Animator.AnimatorListener?) {
        removeAnimationListener()
        shutterAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
        shutterAnimator?.duration = 100
        animatorListener?.let {
            shutterAnimator?.addListener(animatorListener)
        }
        // Reset after removeAnimationListener, which had just set it true.
        isShutterAnimFinish = false
        shutterAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                isShutterAnimFinish = true
            }
        })
        shutterAnimator?.start()
    }

}
