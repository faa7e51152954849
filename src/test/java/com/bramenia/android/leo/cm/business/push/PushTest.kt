/*
 * Sends a push message through the app without any Firebase connection. A Bundle shaped like an
 * FCM notification message is wrapped in a RemoteMessage and handed straight to
 * MyFirebaseMessagingService.onMessageReceived. The test then reads the single notification posted
 * through the shadowed NotificationManager and replays its content intent into RouterActivity.
 * Finally it waits on the main looper until routing starts the screen named by the payload's link.
 */
package com.bramenia.android.leo.cm.business.push

import android.app.NotificationManager
import android.os.Bundle
import com.bramenia.android.leo.cm.business.entrance.RouterActivity
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.waitForMainLooper
import testsupport.withAppAndServer

/**
 * Push: a message with a title and a payload is shown as a notification whose tap opens
 * RouterActivity with the payload, and PushLinkHandler routes it to the payload's link.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun notificationOpensThePayloadsLink() = withAppAndServer { _ ->
        val message = Bundle().apply {
            putString("gcm.n.e", "1") // a notification message, as FCM marks one
            putString("gcm.n.title", "Practice time")
            putString("gcm.n.body", "Your wrong book")
            putString("push_payload_data", """{"pushKey":"k1","pushUrls":["native://checkmath/wrongBook"]}""")
        }
        // The service is built and created by Robolectric, so its lifecycle has run before the
        // message is delivered by hand.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(message))

        val app = RuntimeEnvironment.getApplication()
        // single() fails if the message posted no notification or more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Practice time", shadowOf(notification).contentTitle)
        // savedIntent is the Intent wrapped in the notification's PendingIntent, so RouterActivity
        // starts just as a tap on the notification would start it.
        val router = Robolectric.buildActivity(RouterActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // Routing finishes on a later main-looper task, so the test polls for the next started
        // activity instead of reading it at once.
        waitForMainLooper { shadowOf(router).peekNextStartedActivity() != null }
        assertEquals(WrongBookActivity::class.java.name, shadowOf(router).nextStartedActivity.component?.className)
    }
}
