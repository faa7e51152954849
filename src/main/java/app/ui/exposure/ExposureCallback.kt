/*
 * Single callback that an exposure tracker fires for its view.
 */
package app.ui.exposure

/** Told by [ExposureTracker] when its view has been seen (long enough, and enough of it). */
interface ExposureCallback {
    fun onExposure()
}
