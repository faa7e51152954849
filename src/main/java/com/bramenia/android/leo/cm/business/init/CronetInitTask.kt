/*
 * Startup task that installs the Cronet provider off the main thread, while startup still waits
 * for it to finish.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.cm.network.rncronet.CronetEngineHolder

class CronetInitTask : AndroidStartup<String>() {
    override fun create(context: Context): String {
        CronetEngineHolder.installProvider(context)
        return this::class.java.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }
}
