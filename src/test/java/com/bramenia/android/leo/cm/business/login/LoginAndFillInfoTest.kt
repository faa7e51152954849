/*
 * Runs the first launch from the router through login to home against the stub server. Each step
 * waits for the intent the previous screen recorded and builds the next screen from it, because
 * Robolectric records started activities rather than running them. The profile screen's result is
 * handed back to the login screen by hand with receiveResult, and that is what lets login finish
 * and open home.
 */
package com.bramenia.android.leo.cm.business.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.login.fillinfo.FillInfoActivity
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.business.entrance.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.clickText
import testsupport.fillInInfo
import testsupport.startedScreen
import testsupport.waitForMainLooper
import testsupport.waitWhileTimePasses
import testsupport.withAppAndServer

/**
 * Login and profile completion from the first launch: RouterActivity hands a new user on to
 * LoginActivity, whose login sheet's "Line login" is tapped; the LINE sign-in hands its token back,
 * the app registers, binds the token, logs the profile in and loads the user; the incomplete profile
 * opens FillInfoActivity, where the grade and nickname chosen are saved; its RESULT_OK completes the
 * login, which opens home.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAndFillInfoTest {

    @Test
    fun lineSignInThenCompleteProfile() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer { server ->
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, RouterActivity::class.java)
            val router = Robolectric.buildActivity(RouterActivity::class.java, launch).setup().get()
            // Time is advanced until the router records a start; peeking leaves the intent for
            // startedScreen.
            waitWhileTimePasses { shadowOf(router).peekNextStartedActivity() != null }
            val login = startedScreen(router, LoginActivity::class.java)
            // The login sheet must be the only LoginDialog among the login screen's fragments. Its
            // button is in the sheet's own window, so the text is searched there and not in the
            // activity's views.
            val sheet = login.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().single()
            clickText(sheet.dialog!!.window!!.decorView, login.getString(R.string.login_my_profile_line_login))
            // The next start is recorded on the application, not on the login screen, so the
            // application's shadow is watched.
            waitForMainLooper { shadowOf(app).peekNextStartedActivity() != null }
            // nextStartedActivity consumes this intent, so the later HomeActivity check sees only
            // what comes after it.
            val fillInfo = shadowOf(app).nextStartedActivity
            assertEquals(FillInfoActivity::class.java.name, fillInfo.component!!.className)
            assertTrue(LeoUserUtil.isLogin())
            assertTrue(server.requestLog.contains("POST /leo-cm-profile/android/login"))

            val fill = Robolectric.buildActivity(FillInfoActivity::class.java, fillInfo).setup().visible().get()
            // fillInInfo must leave grade 2 and the given nickname in the store and finish with
            // RESULT_OK, as the next three checks require.
            fillInInfo(fill, "Ann")
            assertEquals(Activity.RESULT_OK, shadowOf(fill).resultCode)
            assertEquals("Ann", UserDataStore.nickName)
            assertEquals(Grade._2.id, UserDataStore.grade)

            // Delivers the form's result code and data as the answer to the request the login
            // screen made with this intent.
            shadowOf(login).receiveResult(fillInfo, shadowOf(fill).resultCode, shadowOf(fill).resultIntent)
            waitForMainLooper { login.isFinishing }
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}
