/*
 * Edits the nickname end to end against a test server. A bare Activity hosts the routing, and
 * openMeTabBehind opens home on the Me tab so it sits behind the profile page. The profile page is
 * built from the Intent that UrlRouter started, given a new nickname and saved. The test then
 * checks that the page finished, the value in UserDataStore and the PUT in the request log. After
 * resuming home, it checks the Me header's text.
 */
package com.bramenia.android.leo.cm.business.usercenter

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.usercenter.profile.UserProfileActivity
import com.bramenia.android.leo.cm.user.UserDataStore
import com.vallenix.android.leo.bar.LeoTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.mePage
import testsupport.openMeTabBehind
import testsupport.signIn
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withAppAndServer

/**
 * The profile page: /userProfile opens UserProfileActivity through the app's UrlRouter; the
 * nickname typed there is saved with the title bar's save and the stored user takes the server's
 * answer, then the page closes, and the Me tab's header shows the new nickname on return.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileSaveTest {

    @Test
    fun editedNicknameIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer { server ->
            signIn("line-token-15")
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val home = openMeTabBehind(host) // open behind the profile page
            // A lambda, so each call reads the header view again; the header is rebound once home
            // resumes.
            val nickname = { mePage(home.get())!!.findViewById<TextView>(R.id.tv_nickname).text.toString() }
            assertTrue(UrlRouter.open(host, "native://checkmath/userProfile"))
            val intent = shadowOf(app).nextStartedActivity
            // visible() attaches the window, so the edit text and the title bar can take input and
            // taps.
            val profile = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().visible().get()

            // The text is set directly, without keyboard events; save reads whatever the field
            // holds.
            profile.findViewById<EditText>(R.id.edit_nickname).setText("Bo")
            tap(profile.findViewById<LeoTitleBar>(R.id.title_bar).rightTextView!!)
            // The save's answer arrives asynchronously, and the page finishes only after it.
            waitForMainLooper { profile.isFinishing }
            assertTrue(profile.isFinishing)
            assertEquals("Bo", UserDataStore.nickName)
            assertTrue(server.requestLog.contains("PUT /leo-cm-profile/android/user-infos/profile-info"))
            // Back on the Me tab, its header shows the new nickname.
            home.resume()
            // The header updates on a later main-looper task after the resume, so it is polled
            // until it shows the new nickname.
            waitForMainLooper { nickname() == "Bo" }
            assertEquals("Bo", nickname())
        }
    }
}
