/*
 * Tracks whether the app is in the foreground by counting started activities, and mirrors activity
 * creation and destruction into ActivityStack. A stop that drops the count to zero or below arms
 * foregroundPending and marks the background time. The next resume consumes that flag once,
 * logging and syncing the in-app message count.
 */
package com.bramenia.android.leo.cm.business.init

import android.app.Activity
import android.os.Bundle
import app.activity.ActivityStack
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.business.home.InAppMessageLogic
import com.bramenia.android.leo.cm.utils.ActivityLifecycleAdapter
import com.bramenia.android.leo.cm.utils.AppLaunchTimeCollector

class AppForegroundTracker : ActivityLifecycleAdapter() {

    private var startedCount = 0
    /**
     * Starts true so the first resume after launch also counts as entering the foreground.
     */
    private var foregroundPending = true

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        ActivityStack.push(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (foregroundPending) {
            onAppForeground()
        }
        foregroundPending = false
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        // Switching from activity A to activity B starts B before A stops, so the count goes 1, 2,
        // 1 and stays above zero during the switch.
        startedCount--
        if (startedCount <= 0) {
            // app 从前台切换至后台
            foregroundPending = true
            AppLaunchTimeCollector.markEnteredBackground()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        startedCount++
    }

    private fun onAppForeground() {
        LOG.logInfo("leo-debug", "appOnForeground")
        InAppMessageLogic.syncMessageCnt()
    }

}
