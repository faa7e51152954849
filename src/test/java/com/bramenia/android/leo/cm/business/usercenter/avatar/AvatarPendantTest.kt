package com.bramenia.android.leo.cm.business.usercenter.avatar

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.signIn
import testsupport.waitForMainLooper
import testsupport.withAppAndServer
import ui.adapter.MultiTypeAdapter

/**
 * Job 15, avatar decoration: /selectAvatar opens AvatarSelectActivity through the app's UrlRouter;
 * the page lists the pendants the server says the user owns (none yet: the default one), and the
 * confirm button wears the selected one through consume/use.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarPendantTest {

    @Test
    fun pendantsListedAndChoiceWorn() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer { server ->
            signIn("line-token-16")
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            assertTrue(UrlRouter.open(host, "native://checkmath/selectAvatar"))
            val page = Robolectric.buildActivity(AvatarSelectActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()

            val list = page.findViewById<RecyclerView>(R.id.recycler_view)
            waitForMainLooper { (list.adapter as? MultiTypeAdapter<*>)?.items.orEmpty().any { it is AvatarPendant } }
            assertTrue((list.adapter as MultiTypeAdapter<*>).items.orEmpty().any { it is AvatarPendant })
            assertTrue(server.requestLog.contains("GET /leo-cm-reward/android/consume/owned"))

            page.findViewById<View>(R.id.confirm).performClick()
            waitForMainLooper { server.requestLog.contains("POST /leo-cm-reward/android/consume/use") }
            assertTrue(server.requestLog.contains("POST /leo-cm-reward/android/consume/use"))
        }
    }
}
