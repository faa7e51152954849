/*
 * Straightens a photo and animates the result on a PolyToPolyView, reporting to a RedressListener.
 * setCropView runs recognition first, while animateRedress takes a result already computed. Both
 * drop to onRedressResult(null) when the bitmap or points are missing, and otherwise start the
 * same 300 ms animation. Coroutines run in MainScope, and only recognition switches to the IO
 * dispatcher. For each animation the listener gets onRedressResult at the start, then
 * onRedressPhase on every frame, then onRedressEnd. release stops the animation, frees the
 * recognizer and cancels the scope, so nothing launches afterwards.
 */
package com.bramenia.android.leo.cm.redress

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import com.vallenix.android.cm.orion.OrionHelper
import db.ErrorLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanRedressHelper(val context: Context) : CoroutineScope by MainScope() {
    companion object {
        fun isRedressEnabled(): Boolean {
            // Redress is on only when both the remote config flag and RedressController agree.
            return (isRedressConfigEnabled() && RedressController.isEnabled())
        }

        fun isRedressConfigEnabled(): Boolean {
            // A missing module, a null enable value or any exception while reading the cache all
            // give false.
            return try {
                OrionHelper
                    .loadCachedModule("enable.camera.redress", CameraRedressEnableData::class.java)
                    ?.enable == true
            } catch (e: Exception) {
                false
            }
        }
    }

    var animator: ValueAnimator? = null

    /**
     * Created on first recognition and then reused; release frees it.
     */
    private var redressHelper: CheckRedressHelper? = null

    /** 设置整图矫正之后的图片 */
    fun setCropView(
        oriBmp: Bitmap,
        polyView: PolyToPolyView?,
        enable: Boolean,
        listener: RedressListener?
    ) {
        if (!enable || polyView == null) {
            return
        }

        launch(CoroutineExceptionHandler { _, e -> ErrorLogger.instance.logError(e) }) {
            val startTime = SystemClock.elapsedRealtime()
            // The pair is built after convertRedressBitmap returns, so the elapsed time covers the
            // recognition on the IO dispatcher.
            val (result, backendRecognizeTime) =
                convertRedressBitmap(oriBmp) to (SystemClock.elapsedRealtime() - startTime)
            // A missing bitmap or missing points means no redress, so the listener gets null and
            // the view is left unchanged.
            if (result.bitmap == null || result.points == null) {
                listener?.onRedressResult(null)
                return@launch
            }
            // withContext has returned to the main dispatcher, so the view can be touched here.
            polyView.visibility = View.VISIBLE
            polyView.setParams(result.bitmap, oriBmp, result.points)
            startRedressAnimation(result.bitmap, polyView, listener)
        }
    }

    fun animateRedress(
        oriBmp: Bitmap,
        result: RedressResult?,
        polyView: PolyToPolyView?,
        listener: RedressListener?
    ) {
        polyView ?: return
        launch(CoroutineExceptionHandler { _, e -> ErrorLogger.instance.logError(e) }) {
            // A null result also lands here, and the smart cast makes result non-null below.
            if (result?.bitmap == null || result.points == null) {
                listener?.onRedressResult(null)
                return@launch
            }
            polyView.visibility = View.VISIBLE
            polyView.setParams(result.bitmap, oriBmp, result.points)
            startRedressAnimation(result.bitmap, polyView, listener)
        }
    }

    private suspend fun convertRedressBitmap(bitmap: Bitmap): RedressResult {
        // The null check runs on the main thread before the IO switch, so calls made in parallel
        // share one helper.
        if (redressHelper == null) {
            redressHelper =
                CheckRedressHelper(context)
        }
        return withContext(Dispatchers.IO) {
            redressHelper!!.recognize(bitmap)
        }
    }

    private fun startRedressAnimation(
        bitmap: Bitmap,
        polyView: PolyToPolyView,
        listener: RedressListener?
    ) {
        // Any earlier animation is stopped before a new one replaces the animator field.
        cancelAnimation()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                // The value is a Float because the animator was built with ofFloat, and it runs
                // from 0 to 1.
                val phase = it.animatedValue as Float
                polyView.phase = phase
                listener?.onRedressPhase(phase)
            }
            addListener(RedressAnimatorListener(listener, bitmap))
        }.also { it.start() }
    }

    fun cancelAnimation() {
        animator?.apply {
            // Listeners are removed before cancel(), because cancel() on a running animator also
            // fires onAnimationEnd, which would send onRedressEnd for an abandoned animation.
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
    }

    fun release() {
        cancelAnimation()
        redressHelper?.release()
        // Cancels the MainScope jobs, so any recognition still running is dropped and its result
        // never reaches the view.
        cancel()
    }

    interface RedressListener {
        fun onRedressEnd()
        fun onRedressResult(bitmap: Bitmap?)
        fun onRedressPhase(phase: Float)
    }

    private class RedressAnimatorListener(
        private val listener: RedressListener?,
        private val bitmap: Bitmap
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // The redressed bitmap is reported when the animation starts, before any phase
            // callbacks.
            listener?.onRedressResult(bitmap)
        }

        override fun onAnimationEnd(animator: Animator) {
            listener?.onRedressEnd()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }
}
