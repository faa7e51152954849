/*
 * Sets up LeoTrackManager with tracking and debug on and auto tracking and user tracking off. All
 * tracker log output goes to LOG.logInfo, whatever its level.
 */
package com.bramenia.android.leo.cm.business.init

import android.app.Application
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.auto.track.LeoTrackManager
import com.bramenia.android.leo.auto.track.log.LogLevel
import com.bramenia.android.leo.auto.track.log.TrackLogger

object AutoTrackHelper {
    @JvmStatic
    fun init(app: Application) {
        LeoTrackManager.init(app) {
            tracking = true
            // debug 模式
            debug = true
            // 全埋点是否开启
            enabled = false
            // 用户精细化埋点开关是否开启
            userTracking = false
            // 日志工具
            logger = object : TrackLogger {
                // An empty map gives an empty string. For example, a=1 and b=null give "{a:1,
                // b:null}".
                private fun Map<String, Any?>.format(): String {
                    return if (this.isEmpty()) "" else this.entries
                        .joinToString(", ", prefix = "{", postfix = "}") { (k, v) ->
                            "$k:$v"
                        }
                }

                override fun log(level: LogLevel, message: String, extras: Map<String, Any>, e: Exception?) {
                    // Every level is logged as info; the level survives only as text in the
                    // prefix, for example "AutoTrack-ERROR".
                    LOG.logInfo("AutoTrack-$level: $message: ${extras.format()}", e)
                }
            }
        }
    }
}
