/*
 * Runs a callback once a RecyclerView has no item animations left. It posts checks to the main
 * thread, and while animations are running it registers a finish listener on the item animator,
 * which posts the next check. setOnEnd starts the wait, and reset drops the pending callback and
 * all posted messages.
 */
package com.bramenia.android.leo.cm.utils.recyclerview

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

class RecyclerAnimationListenerHelper(
    private val recyclerView: RecyclerView
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    private var onEnd: () -> Unit = {}

    private val checkRunnable = Runnable { waitForAnimationEnd() }

    // 每批动画结束后都会触发 animationListener，再把检查放到队列里执行；
    // 若此时仍有动画在进行，会再次注册监听，直到没有动画时才调用 onEnd
    private val animationListener = RecyclerView.ItemAnimator.ItemAnimatorFinishedListener { mainHandler.post(checkRunnable) }

    /**
     * 等 RecyclerView 中所有 ItemAnimation 完成后执行 end
     */
    fun setOnEnd(end: () -> Unit) {
        this.onEnd = end
        // 每次 setOnEnd 都发送一次 Runnable 到队列等待检查
        mainHandler.post(checkRunnable)
    }

    fun reset() {
        onEnd = {}
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun waitForAnimationEnd() {
        if (recyclerView.isAnimating) {
            // isRunning with a listener registers it for the end of the current animations; with
            // no itemAnimator nothing is registered and the wait stops.
            recyclerView.itemAnimator?.isRunning(animationListener)
        } else {
            invokeOnEnd()
        }
    }

    private fun invokeOnEnd() {
        val end = onEnd
        // Clearing before calling lets end install a new callback through setOnEnd without it
        // being wiped.
        onEnd = {}
        end()
    }
}
