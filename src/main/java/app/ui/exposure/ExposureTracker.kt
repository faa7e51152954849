/*
 * Tracks whether a view is exposed, meaning attached, in a focused window and visible on screen,
 * using attach-state, window-focus and pre-draw events. tryStartExposure records the start time,
 * and endExposure clears the exposure once any condition fails. With minDurationMillis 0 the
 * callback fires at the start; otherwise it fires at the end, and only if the span exceeded the
 * minimum. Tree listeners are added on attach and removed on detach, so the tracker must be
 * registered as an attach-state listener to get any events.
 */
package app.ui.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.abs

class ExposureTracker(
    private val view: View
) : ViewTreeObserver.OnPreDrawListener,
    ViewTreeObserver.OnWindowFocusChangeListener, View.OnAttachStateChangeListener {
    private var attached = false
    private var windowFocused = true
    private var exposed = false
    private var exposeStartTime: Long = 0
    private var callback: ExposureCallback? = null
    var minDurationMillis = 0
    var minVisibleRatio = 0f
    private val visibleRect = Rect()

    private fun tryStartExposure() {
        if (!exposed && attached && windowFocused && isVisibleOnScreen()) {
            exposed = true
            exposeStartTime = System.currentTimeMillis()
            if (minDurationMillis == 0) {
                callback?.onExposure()
            }
        }
    }

    private fun endExposure() {
        if (exposed && (!attached || !windowFocused || !isVisibleOnScreen())) {
            exposed = false
            // The check is strictly greater: with a minimum of 500, an exposure from t=1000 to
            // t=1600 fires, but one ending at t=1500 does not.
            if (minDurationMillis > 0 && System.currentTimeMillis() - exposeStartTime > minDurationMillis) {
                callback?.onExposure()
            }
        }
    }

    override fun onPreDraw(): Boolean {
        // isShown 会对 view 及其父 view 的显示状态进行判断
        if (!isVisibleOnScreen()) {
            endExposure()
            return true
        }
        if (minVisibleRatio > 0) {
            // Both visible sides must exceed the ratio: a 200 px tall view with ratio 0.5 needs
            // more than 100 px visible vertically. visibleRect was just filled by
            // isVisibleOnScreen.
            val verticalRatio = abs(visibleRect.bottom - visibleRect.top) > view.height * minVisibleRatio
            val horizontalRatio = abs(visibleRect.right - visibleRect.left) > view.width * minVisibleRatio
            if (verticalRatio && horizontalRatio) {
                tryStartExposure()
            } else {
                endExposure()
            }
        } else {
            tryStartExposure()
        }
        return true
    }

    override fun onViewAttachedToWindow(v: View?) {
        attached = true
        view.viewTreeObserver.addOnPreDrawListener(this)
        view.viewTreeObserver.addOnWindowFocusChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View?) {
        attached = false
        view.viewTreeObserver.removeOnPreDrawListener(this)
        view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        endExposure()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        windowFocused = hasFocus
        if (windowFocused) {
            tryStartExposure()
        } else {
            endExposure()
        }
    }

    fun isVisibleOnScreen(): Boolean {
        return view.getLocalVisibleRect(visibleRect) && view.isShown
    }

    fun callback(callback: ExposureCallback) {
        this.callback = callback
    }
}
