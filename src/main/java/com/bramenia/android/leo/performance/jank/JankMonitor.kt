/*
 * Samples sessions for jank monitoring and derives frame timing from the display refresh rate.
 * init registers a lifecycle callback only when the config enables monitoring and a random draw
 * passes the configured ratio. Refresh-dependent values are lazy, so they read whichever activity
 * activityRef holds at first access. The two view-tag helpers pass key/value pairs for a view
 * through t_2.
 */
package com.bramenia.android.leo.performance.jank

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.view.View
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlin.random.Random
import y0.t_2

@SuppressLint("StaticFieldLeak")
object JankMonitor {
    val kLogKeyList: List<String> by lazy { listOf("Activity", "Fragment", "State") }
    var activityRef: WeakReference<Activity> = WeakReference(null)
    private val currentActivity: Activity? get() = activityRef.get()
    /**
     * Computed once: if no activity is set at first read, 60 is fixed for the process. From API 30
     * the display comes from the window context; older versions use defaultDisplay.
     */
    val refreshRate: Int by lazy {
        val window = currentActivity?.window ?: return@lazy 60
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.context?.display?.refreshRate?.toInt()
        } else {
            window.windowManager?.defaultDisplay?.refreshRate?.toInt()
        } ?: 60
    }

    val reportBufferLimit: Int by lazy {
        // Two minutes of frames, for example 60 * 60 * 2 = 7200 at 60 Hz.
        refreshRate * 60 * 2
    }

    val singleFrameNanosDuration: Float by lazy {
        // Frame length in nanoseconds: at 60 Hz, 1000 / 60 ≈ 16.67 ms, times 1,000,000 ≈
        // 16,666,667 ns.
        1000.toFloat() / refreshRate * 1000000
    }

    fun init(application: Application, config: JankMonitorConfig, reporter: JankReporter) {

        if (!config.openJankMonitor) {
            return
        }
        // Sample only a ratio of sessions
        if (Random.nextFloat() > config.jankMonitorRatio) return
        application.registerActivityLifecycleCallbacks(JankMonitorActivityLifecycleCallback(config, reporter))
    }


    @JvmStatic
    fun setViewTag(view: View, key: String, value: String) {
        t_2.f.b(view).a()?.g(key, value)
    }

    fun removeViewTag(view: View, key: String) {
        t_2.f.b(view).a()?.h(key)
    }
}
