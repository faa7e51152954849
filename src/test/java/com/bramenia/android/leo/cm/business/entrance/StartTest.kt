/*
 * Checks where RouterActivity sends the user after a launch. Both tests start StubServerLink
 * before touching the application. The first test confirms through the package manager that
 * RouterActivity is the launcher activity, then drives its lifecycle by hand. The second test
 * first marks the app as opened before, then also checks that only one screen was started. In both
 * tests the expected screen is worked out from the same login state and login-dialog flag the app
 * holds, so the assertion holds whether or not a user is already stored.
 */
package com.bramenia.android.leo.cm.business.entrance

import android.content.Intent
import com.bramenia.android.leo.cm.LeoCMApplication
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.login.LoginActivity
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServerLink
import java.util.concurrent.TimeUnit

/** The app starts, and RouterActivity, launched as the launcher does, hands on to LoginActivity, or to HomeActivity for a user who is logged in or has seen the login dialog. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Resolves the launcher entry for this package and runs the lifecycle up to resume, without
     * the visible step.
     */
    @Test
    fun launcherOpensTheNextScreen() {
        StubServerLink.startForApp()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LeoCMApplication)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // resolveActivity returns null when no activity in the package matches the MAIN/LAUNCHER
        // intent; the `!!` turns that case into a test failure.
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        assertEquals(RouterActivity::class.java.name, launcher)
        // Intent(launch) makes a copy, so setting the class name does not change `launch` itself.
        val router = Robolectric.buildActivity(RouterActivity::class.java, Intent(launch).setClassName(app, launcher))
            .create().start().postCreate(null).resume().get()
        // Moves the main looper's clock forward three seconds and runs every task due in that
        // span, so a delayed hand-off to the next screen has already happened.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Example: with no user logged in and loginDialogShowed false, both tests expect
        // LoginActivity; if either of the two is true, they expect HomeActivity.
        val expected = if (LeoUserUtil.isLogin() || CheckMathDataStore.loginDialogShowed) HomeActivity::class.java else LoginActivity::class.java
        assertEquals(expected.name, shadowOf(router).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLaterLaunchOpensTheNextScreenOnce() {
        StubServerLink.startForApp()
        val app = RuntimeEnvironment.getApplication()
        // The flag is set before the activity is built, so RouterActivity's create step already
        // reads it.
        CheckMathDataStore.isAppFirstOpen = false // the app has been opened before
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, RouterActivity::class.java)
        val router = Robolectric.buildActivity(RouterActivity::class.java, launch)
            .create().start().postCreate(null).resume().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val expected = if (LeoUserUtil.isLogin() || CheckMathDataStore.loginDialogShowed) HomeActivity::class.java else LoginActivity::class.java
        assertEquals(expected.name, shadowOf(router).nextStartedActivity.component!!.className)
        // The line above already took the first started intent off the queue, so a null here
        // proves that no second screen was started.
        assertNull(shadowOf(router).nextStartedActivity)
    }
}
