/*
 * Walks account deletion through real screens against a test server. After signing in with the
 * LINE-typed account, the test starts at SettingsActivity and, for each of three buttons, taps it
 * and builds whatever activity the tap asked the application to start, ending on
 * AccountDeleteConfirmActivity. It waits for the confirmation page's auth request, taps verify and
 * confirms the LeoAlertDialog. It then checks the server's request log, the signed-in state and
 * the Intent that opens home.
 */
package com.bramenia.android.leo.cm.business.settings

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.login.LoginType
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * Account deletion from the settings: settings → account security → delete → confirm; the
 * confirmation page learns from the server that the user signed in with LINE, the user signs in with
 * LINE again (the LINE sign-in's own account, as at first), confirms in the modal, and the account is
 * deleted: the user is signed out and home opens on the Me tab.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {

    @Test
    fun reauthenticatedUserDeletesTheAccount() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer { server ->
            signIn("line-stand-in-${LoginType.LINE.token}") // the account that a tap on LINE's sign-in gives

            var screen: Activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            // Order matters: each id is looked up on the screen the previous tap opened, so the
            // list reads settings, then account security, then the delete page.
            for (button in listOf(R.id.cell_account_security, R.id.cell_account_delete, R.id.delete_button)) {
                tap(screen.findViewById(button))
                // nextStartedActivity also removes the Intent from Robolectric's queue, so each
                // pass of the loop sees only the screen its own tap started.
                val next = shadowOf(app).nextStartedActivity
                @Suppress("UNCHECKED_CAST")
                screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            }
            val confirm = screen as AccountDeleteConfirmActivity
            // The page learns the sign-in type through this request, so verify is tapped only
            // after the request has been made.
            waitForMainLooper { server.requestLog.contains("GET /leo-cm-oauth/android/auth") }
            tap(confirm.findViewById(R.id.tv_account_verify))
            // A lambda rather than a value: the fragment is looked up again on each call, so the
            // same check can see the modal while it is shown and after it has gone.
            val modal = { confirm.supportFragmentManager.findFragmentByTag("LeoAlertDialog") as DialogFragment? }
            waitForMainLooper { modal()?.dialog != null }
            tap(modal()!!.dialog!!.findViewById(R.id.btn_positive))
            // peekNextStartedActivity leaves the Intent queued, so nextStartedActivity can still
            // read it below.
            waitForMainLooper { shadowOf(app).peekNextStartedActivity() != null } // the answer reached the app: home opens

            assertTrue(server.requestLog.contains("GET /leo-cm-oauth/android/verify-user"))
            assertTrue(server.requestLog.contains("DELETE /leo-cm-profile/android/cancel/user"))
            // Once confirmed, the dialog fragment is no longer found under its tag.
            assertNull(modal())
            assertFalse(LeoUserUtil.isLogin())
            val home = shadowOf(app).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, home.component!!.className)
            assertEquals("me", home.getStringExtra("tab_name"))
        }
    }
}
