/*
 * Starts the share web screen from an explicit intent carrying url and title extras, then checks
 * what the page was given through the shadow of the web view that createWebApp returns. The first
 * test looks at the loaded URL and the CommonWebView bridge. The second sets the left callback as
 * the page would leave it, presses back, and checks that the script was evaluated on the page
 * while the loaded URL stayed the same.
 */
package com.bramenia.android.vgo.webapp

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share web screen opens the page its intent names, with the CommonWebView bridge on it. */
@RunWith(RobolectricTestRunner::class)
class GeneralShareWebAppActivityTest {

    @Test
    fun opensThePageItIsGiven() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://leoapp.example/leo/bh5/checkmath-web-share/share.html?id=7"
        val intent = Intent(app, GeneralShareWebAppActivity::class.java).putExtra("url", url).putExtra("title", "Share")
        val screen = Robolectric.buildActivity(GeneralShareWebAppActivity::class.java, intent).setup().get()
        // The assertions read the web view through createWebApp after setup, so they rely on it
        // returning the view that setup loaded.
        val page = shadowOf(screen.createWebApp())
        assertEquals(url, page.lastLoadedUrl)
        assertNotNull(page.getJavascriptInterface("CommonWebView"))
    }

    @Test
    fun backRunsThePagesLeftCallback() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://leoapp.example/leo/bh5/checkmath-web-share/share.html?id=7"
        val intent = Intent(app, GeneralShareWebAppActivity::class.java).putExtra("url", url).putExtra("title", "Share")
        val screen = Robolectric.buildActivity(GeneralShareWebAppActivity::class.java, intent).setup().get()
        screen.leftCallback = "window.onBackTapped()" // as the page's setLeftButton leaves it
        // Back is pressed while leftCallback is set, so the expected outcome is that script being
        // evaluated on the page, checked below together with the unchanged URL.
        screen.onBackPressed()
        val page = shadowOf(screen.createWebApp())
        assertEquals(url, page.lastLoadedUrl)
        assertEquals("window.onBackTapped()", page.lastEvaluatedJavascript)
    }
}
