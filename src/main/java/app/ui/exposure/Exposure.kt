/*
 * Attaches an ExposureTracker set up with the given thresholds to a view, replacing any tracker
 * stored earlier under the view's tag so that only one listens at a time.
 */
package app.ui.exposure

import android.view.View

fun View.setOnExposure(
    minDurationMillis: Int = 0,
    minVisibleRatio: Float = 0f,
    onExposure: () -> Unit
) {
    val tracker = ExposureTracker(this)
    tracker.minDurationMillis = minDurationMillis
    tracker.minVisibleRatio = minVisibleRatio
    tracker.callback(object : ExposureCallback {
        override fun onExposure() {
            onExposure.invoke()
        }
    })
    val existingTracker = getTag(R.id.vgo_easyexposure_listener_tag)
    if (existingTracker is ExposureTracker) {
        // Detaching the old tracker first removes its tree listeners and may fire its pending
        // timed exposure.
        if (isAttachedToWindow) {
            existingTracker.onViewDetachedFromWindow(this)
        }
        removeOnAttachStateChangeListener(existingTracker)
    }
    addOnAttachStateChangeListener(tracker)
    setTag(R.id.vgo_easyexposure_listener_tag, tracker)
}
