/*
 * Checks logout from SettingsActivity with a test server and a signed-in user. Tapping the logout
 * view shows a LeoAlertDialog. Tapping its positive button signs the user out and asks to start
 * HomeActivity with the tab_name extra "me".
 */
package com.bramenia.android.leo.cm.business.settings

import android.view.View
import androidx.fragment.app.DialogFragment
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.signIn
import testsupport.waitForMainLooper
import testsupport.withAppAndServer

/**
 * Logout, from the settings: the logout button asks in a modal, and its confirm logs the
 * user out (LoginLogic) and opens home on the Me tab.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun confirmedLogoutSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer {
            signIn("line-token-17")
            // Precondition: without a signed-in user, the later isLogin check would pass even if
            // the logout did nothing.
            assertTrue(LeoUserUtil.isLogin())

            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            tap(settings.findViewById(R.id.tv_logout))
            // Looked up on each call, because the dialog fragment is added to the fragment manager
            // only after the tap.
            val modal = { settings.supportFragmentManager.findFragmentByTag("LeoAlertDialog") as DialogFragment? }
            waitForMainLooper { modal()?.dialog != null }
            tap(modal()!!.dialog!!.findViewById(R.id.btn_positive))

            // Checked right after the tap with no wait, so the logout has to complete within the
            // click itself.
            assertFalse(LeoUserUtil.isLogin())
            val home = shadowOf(app).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, home.component!!.className)
            assertEquals("me", home.getStringExtra("tab_name"))
        }
    }
}
