/*
 * Every callback funnels into record, which bumps a per-action counter and logs it; onBack then
 * also logs the whole map as the session's summary.
 */
package controller

import android.util.Log

/**
 * Keeps the camera session's action counts (pictures taken, album picks, flash toggles, returns to
 * the page) and writes each action to the log with its count, so a session can be traced.
 */
class CheckCameraControllerImpl : CheckCameraController {

    /**
     * Keeps insertion order, so the summary lists actions in the order they first happened.
     */
    private val counts = LinkedHashMap<String, Int>()

    /** How many times the named action happened in this session. */
    fun count(action: String): Int = counts[action] ?: 0

    private fun record(action: String) {
        // Unseen actions count as 0, so the first call logs "#1".
        val n = count(action) + 1
        counts[action] = n
        Log.d(TAG, "$action #$n")
    }

    override fun onTakePicture() = record("takePicture")

    override fun onAlbumClick() = record("album")

    override fun onFlashClick() = record("flash")

    override fun onBack() {
        record("back")
        Log.d(TAG, "session: $counts")
    }

    override fun onResume() = record("resume")

    private companion object {
        const val TAG = "CheckCamera"
    }
}
