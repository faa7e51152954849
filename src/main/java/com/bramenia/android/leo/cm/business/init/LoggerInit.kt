/*
 * Startup task that sets up Klog, with its online flag taken from HostConfig, and then
 * EasyLoggerConfig. It runs off the main thread, and startup waits for it.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import app.hosts.HostConfig
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.config.init.EasyLoggerConfig
import com.bramenia.android.vgo.klog.EnvironmentConfig
import com.bramenia.android.vgo.klog.Klog
import appcontext.AppContextHolder

class LoggerInit : AndroidStartup<String>() {
    override fun create(context: Context): String? {
        Klog.init(AppContextHolder.application, KlogConfig())
        EasyLoggerConfig.init()
        return this::class.java.simpleName
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    class KlogConfig : EnvironmentConfig {
        /**
         * Klog treats the app as online exactly when HostConfig reports the online environment.
         */
        override fun isOnline(): Boolean {
            return HostConfig.isOnlineEnv()
        }
    }
}
