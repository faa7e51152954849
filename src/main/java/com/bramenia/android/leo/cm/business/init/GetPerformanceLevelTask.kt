/*
 * Startup task that logs device memory, core count and maximum frequency as one device-info event
 * while a stored flag is set. It then clears the flag so later starts skip the report. It runs off
 * the main thread without the main thread waiting. Any throwable is reported and swallowed, and
 * the task returns its name.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context

import com.vallenix.android.solarlegacy.common.frog.FrogFactory
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.common.datasource.CmDataSource
import com.bramenia.android.leo.performance.level.PerformanceLevel

import app.LeoAppHolder

import report.ErrorReporter

class GetPerformanceLevelTask : AndroidStartup<String>() {

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): String {
        try {
            if (CmDataSource.shouldReportDeviceInfo()) {
                val level = PerformanceLevel(LeoAppHolder.getInstance())
                FrogFactory.instance.getFrog().createLogger()
                    .extra("totalMemory", level.totalMemory())
                    .extra("availMemory", level.availMemory())
                    .extra("isLowMemory", level.isLowMemory())
                    .extra("cores", level.cores())
                    .extra("maxFreq", level.maxFreq())
                    .log("/event/device/info")

                // This is cleared only after the log call returns, so a throw leaves the flag set
                // and the report is retried on a later start.
                CmDataSource.setShouldReportDeviceInfo(false)
            }
        } catch (t: Throwable) {
            ErrorReporter.instance.report("GetPerformanceLevel", emptyMap(), t)
        }
        return "GetPerformanceLevel"
    }

}
