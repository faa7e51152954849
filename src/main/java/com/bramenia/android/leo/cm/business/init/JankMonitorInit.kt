/*
 * Startup task that loads a jank monitor config by key, or uses a fixed default when none is
 * returned. It then initializes JankMonitor with a callback that copies each event's data into a
 * logger as extras.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context

import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.solarlegacy.common.frog.FrogFactory
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.performance.jank.JankMonitor
import com.bramenia.android.leo.performance.jank.JankMonitorConfig

import app.LeoAppHolder

class JankMonitorInit : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean = false

    /**
     * Runs off the main thread, but the main thread waits for it to finish.
     */
    override fun waitOnMainThread(): Boolean = true

    override fun create(context: Context): String {
        val config = OrionHelper.getObject("cm.jankMonitor.config", JankMonitorConfig::class.java)
            ?: JankMonitorConfig(false, 0.1f, 3.0f)

        JankMonitor.init(LeoAppHolder.getInstance(), config) { uri, data ->
            val frogLogger = FrogFactory.instance.getFrog().createLogger()
            data.forEach { frogLogger.extra(it.key, it.value) }
            // The two jank URIs are renamed, so /event/jank/single is logged as
            // /event/CMJank/single, and any other URI passes through unchanged.
            frogLogger.log(
                when (uri) {
                    "/event/jank/single" -> "/event/CMJank/single"
                    "/event/jank/aggregator" -> "/event/CMJank/aggregator"
                    else -> uri
                }
            )
        }
        return "JankMonitorInit"
    }
}
