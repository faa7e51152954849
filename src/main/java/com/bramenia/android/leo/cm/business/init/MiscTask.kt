/*
 * Startup task that bundles unrelated app-wide setup: preloading the ink recognizer, registering
 * the dynamic-link handlers, initializing CMValviVik and auto-tracking. Under the android-startup
 * framework, create runs off the main thread while the main thread still waits for it to finish,
 * and the task returns its name as its result.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import appcontext.AppContextHolder
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.business.exercise.practice.GoogleDigInkRecognizeStrategy
import com.bramenia.android.leo.cm.common.dynamiclinks.handler.DynamicLinkHandlerV1
import com.bramenia.android.leo.cm.common.dynamiclinks.handler.DynamicLinkHandlerV2
import com.bramenia.android.leo.cm.common.dynamiclinks.handler.DynamicLinkHandlerV3
import com.bramenia.android.leo.valvivik.CMValviVik
import app.deeplink.DynamicLinkDispatcher

class MiscTask : AndroidStartup<String>() {

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    /**
     * addHandler returns the dispatcher, which lets the three registrations chain in V1, V2, V3
     * order.
     */
    private fun initInviteLogic() {
        DynamicLinkDispatcher
            .addHandler(DynamicLinkHandlerV1(1L))
            .addHandler(DynamicLinkHandlerV2(2L))
            .addHandler(DynamicLinkHandlerV3())
    }

    override fun create(context: Context): String? {
        GoogleDigInkRecognizeStrategy.preload()
        initInviteLogic()
        CMValviVik.init()
        val appContext = AppContextHolder.getInstance()
        AutoTrackHelper.init(appContext)
        return "MiscTask"
    }
}
