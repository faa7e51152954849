/*
 * Sets the device's active network to Wi-Fi, opens the feedback route, fills both fields and
 * submits. It then checks the order the screen must go through: the confirmation dialog first, the
 * screen finishing second, and a single record on the stub server holding the typed description.
 */
package com.bramenia.android.leo.cm.business.feedback

import android.widget.EditText
import com.bramenia.android.leo.cm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.openRoute
import testsupport.shownDialogWith
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/** Feedback: what is written on the screen that /feedback opens reaches the server; the screen says it was sent and closes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackSubmitTest {

    @Test
    fun writtenFeedbackIsSent() = withStubServer("line-token-19") { server ->
        // The device is on Wi-Fi (Robolectric's default network has no type name, which no device lacks).
        val wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, 1, 0, true, android.net.NetworkInfo.State.CONNECTED)
        // The shadow factory leaves the type name unset, so it is written into the field by
        // reflection.
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(wifi)
        val screen = openRoute("native://checkmath/feedback", FeedbackActivity::class.java)
        screen.findViewById<EditText>(R.id.edit_feedback).setText("The timer is too fast")
        screen.findViewById<EditText>(R.id.contact).setText("parent@mail.example")
        tap(screen.findViewById(R.id.submit))
        // Advances time until the dialog appears. The dialog is checked before the finish wait so
        // that it is seen while the screen is still open.
        waitWhileTimePasses { shownDialogWith("Feedback submitted") != null }
        assertNotNull(shownDialogWith("Feedback submitted")) // the progress dialog tells it, then the screen closes
        waitWhileTimePasses { screen.isFinishing }
        // Exactly one feedback record must arrive; a second submit would make it two.
        assertEquals(1, server.misc.feedback.size)
        assertEquals("The timer is too fast", server.misc.feedback[0].get("description")?.asString)
        assertTrue(screen.isFinishing)
    }
}
