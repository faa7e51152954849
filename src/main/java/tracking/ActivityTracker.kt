/*
 * Logs activity lifecycle events and app foreground or background changes to LeoTrackManager's
 * logger once registered on the Application. When a FragmentActivity is created, one shared
 * FragmentTracker is attached to its fragment manager, and it is detached when the activity is
 * destroyed. A count of started activities tells when the app as a whole enters or leaves the
 * foreground.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bramenia.android.leo.auto.track.LeoTrackManager
import com.bramenia.android.leo.auto.track.log.LogLevel

class ActivityTracker : ActivityLifecycleAdapter() {
    companion object {
        fun register(app: Application) {
            app.registerActivityLifecycleCallbacks(ActivityTracker())
        }
    }

    /**
     * One instance is registered with every FragmentActivity's manager; it keeps no per-activity
     * state.
     */
    private val fragmentCallbacks = FragmentTracker()

    private fun logLifecycle(activity: Activity, event: String) {
        LeoTrackManager.logger.log(LogLevel.SYSTEM, "${activity.localClassName}:${event}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logLifecycle(activity, "onCreate")
        if (activity is FragmentActivity) {
            // The true flag also reports events from nested child fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        logLifecycle(activity, "onResume")
    }

    override fun onActivityDestroyed(activity: Activity) {
        logLifecycle(activity, "onDestroy")
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
    }

    // Number of started activities; zero means the app is in the background.
    private var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        // Only the step up from zero started activities logs the foreground message, so moving
        // between activities does not log it.
        if (startedCount <= 0) {
            LeoTrackManager.logger.log(LogLevel.SYSTEM, "进入前台")
        }
        startedCount += 1
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: going from activity A to B starts B before A stops, so the count goes 1, 2, 1
        // and stays above zero. Only the last stop brings it to zero and logs the background
        // message.
        startedCount -= 1
        if (startedCount == 0) {
            LeoTrackManager.logger.log(LogLevel.SYSTEM, "退到后台")
        }
    }
}
