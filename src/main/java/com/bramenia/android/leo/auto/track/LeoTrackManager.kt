/*
 * Process-wide tracking settings, plus an init step that registers lifecycle monitors on the
 * application and then runs the caller's settings block against this object.
 */
package com.bramenia.android.leo.auto.track

import android.app.Application
import com.bramenia.android.leo.auto.track.log.LogcatTrackLogger
import com.bramenia.android.leo.auto.track.log.TrackLogger
import com.bramenia.android.leo.auto.track.user.RecyclerViewMonitor
import tracking.ActivityTracker

object LeoTrackManager {

    /**
     * Off by default. While false, the RecyclerView monitor attaches no scroll listeners.
     */
    var enabled = false
    var logger: TrackLogger = LogcatTrackLogger()
    var debug = false
    var tracking = true
    var userTracking = true

    fun init(app: Application, builder: LeoTrackManager.() -> Unit = {}) {

        ActivityTracker.register(app)
        RecyclerViewMonitor.register(app)

        // Runs after registration. Settings made here still apply to scanning, because enabled is
        // read only when an activity resumes.
        builder()
    }

}
