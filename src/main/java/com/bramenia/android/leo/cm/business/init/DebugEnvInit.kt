/*
 * Startup task that runs off the main thread, and startup waits for it. It sets up the crash
 * reporter first, then the debug helper, the virtual environment and CmAppExt's app-create hook,
 * all with the shared application from AppContextHolder.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import app.virtualenv.VirtualEnvDelegate
import app.virtualenv.VirtualEnvKit
import app.crash.CrashReporter
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.CmAppExt
import devtools.DebugHelper
import appcontext.AppContextHolder
import debug.DebugSwitch
import android.app.Application

class DebugEnvInit : AndroidStartup<String>() {
    override fun create(context: Context): String? {
        // init crashReporter
        CrashReporter.ensureClient()

        // init DebugHelper
        DebugHelper.init(AppContextHolder.application)

        initVirtualEnv(AppContextHolder.application)

        CmAppExt.onAppCreate(AppContextHolder.application)
        return this::class.java.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    private fun initVirtualEnv(application: Application) {
        VirtualEnvKit.instance.init(application, VirtualEnvConfig())
    }

    class VirtualEnvConfig : VirtualEnvDelegate {
        /**
         * The virtual environment is enabled only while DebugSwitch is on.
         */
        override fun isEnabled(): Boolean = DebugSwitch.isEnabled
        override fun getEnvVersion(): Int = 26
    }
}
