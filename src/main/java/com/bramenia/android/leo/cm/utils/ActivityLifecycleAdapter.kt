/*
 * Provides empty bodies for six Application.ActivityLifecycleCallbacks methods so subclasses
 * override only the ones they need. onActivityCreated is left unimplemented, so every concrete
 * subclass must supply it.
 */
package com.bramenia.android.leo.cm.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
