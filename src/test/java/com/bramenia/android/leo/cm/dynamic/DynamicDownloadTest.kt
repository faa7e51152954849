/*
 * Checks the route to a feature module that is not installed. installDynamicModule on a router
 * context starts DynamicDownLoadActivity, and the test builds that activity from the started
 * intent. The outcome comes back through the second or third callback.
 */
package com.bramenia.android.leo.cm.dynamic

import androidx.fragment.app.FragmentActivity
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.dynamic.activity.DynamicDownLoadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.waitForMainLooper

/**
 * Feature-module download: a route that needs the exercise module, not installed, opens
 * DynamicDownLoadActivity, which asks Play Core to install the split; with no Play Store to install
 * it, the screen reports the failure back to the route and closes.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicDownloadTest {

    @Test
    fun missingModuleIsAskedForAndItsFailureReported() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: String? = null
        // The two callbacks only record which one ran, so result tells success from failure.
        ActivityRouterContext(host).installDynamicModule("leo_cm_exercise", { result = "opened" }, { result = "failed" })

        val download = shadowOf(host).nextStartedActivity
        assertEquals(DynamicDownLoadActivity::class.java.name, download.component?.className)
        // Robolectric records started activities without running them, so the download screen is
        // built by hand from the recorded intent, and setup() starts it.
        val screen = Robolectric.buildActivity(DynamicDownLoadActivity::class.java, download).setup().get()
        // The failure is reported on a later main-looper turn, so the looper runs until a callback
        // has fired.
        waitForMainLooper { result != null }
        assertEquals("failed", result)
        assertTrue(screen.isFinishing)
    }
}
