/*
 * Watches the lifecycle of one exact activity class so that a tagged dialog fragment left over
 * after that activity is recreated gets dismissed. It is registered on the application. When the
 * activity is created with saved state, onActivityCreated looks up the tag in the support fragment
 * manager, dismisses the dialog allowing state loss, and then unregisters itself. The instance
 * also unregisters when the activity stops without that dialog present, or when it is destroyed
 * while finishing, so each instance serves at most one showing of the dialog.
 */
package com.vallenix.android.leo.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class DialogDismissCallbacks(
    private val application: Application,
    private val activityClass: Class<out Activity>,
    private val dialogTag: String
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            // The comparison is by exact class, so subclasses of activityClass do not match.
            if (activityClass != activity::class.java) {
                return
            }
            // A null bundle means a fresh start rather than a recreation, so no restored dialog
            // exists to dismiss.
            if (savedInstanceState == null) {
                return
            }
            ((activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(
                dialogTag
            ) as? DialogFragment)?.dismissAllowingStateLoss()
            application.unregisterActivityLifecycleCallbacks(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityClass != activity::class.java) {
            return
        }

        if (activity.isFinishing) {
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        try {
            if (activityClass != activity::class.java) {
                return
            }
            val fragment =
                (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(dialogTag)
            if (fragment !is DialogFragment) {
                application.unregisterActivityLifecycleCallbacks(this)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityResumed(activity: Activity) {}
}
