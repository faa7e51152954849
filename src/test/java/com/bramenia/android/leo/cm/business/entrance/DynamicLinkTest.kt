/*
 * Launches RouterActivity as the launcher would, but with a dynamic link as the intent's data, and
 * checks that the first screen it starts is WrongBookActivity, the screen named by the link's
 * `router` parameter. The test runs inside withAppAndServer and ignores the value that block is
 * given.
 */
package com.bramenia.android.leo.cm.business.entrance

import android.content.Intent
import android.net.Uri
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity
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
 * Deep links: the app launched with a dynamic link opens the route that the link's deep
 * link names in its `router` parameter (DynamicLinkManager, first launch: link or timeout).
 */
@RunWith(RobolectricTestRunner::class)
class DynamicLinkTest {

    @Test
    fun launchWithADynamicLinkOpensItsRoute() = withAppAndServer { _ ->
        val app = RuntimeEnvironment.getApplication()
        // The route sits two levels deep: this deep link carries it in `router`, and the dynamic
        // link below carries the whole deep link as its `link` value. appendQueryParameter encodes
        // each value, so the inner URI reaches the router percent-encoded.
        val deepLink = Uri.parse("https://app.example/open").buildUpon()
            .appendQueryParameter("router", "native://checkmath/wrongBook").build()
        val dynamicLink = Uri.parse("https://cm.page.link/").buildUpon()
            .appendQueryParameter("link", deepLink.toString()).build()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, RouterActivity::class.java).setData(dynamicLink)
        // setup() takes the activity through create, start, post-create, resume and visible in one
        // call.
        val router = Robolectric.buildActivity(RouterActivity::class.java, launch).setup().get()
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it with nextStartedActivity.
        waitForMainLooper { shadowOf(router).peekNextStartedActivity() != null }
        assertEquals(WrongBookActivity::class.java.name, shadowOf(router).nextStartedActivity.component?.className)
    }
}
