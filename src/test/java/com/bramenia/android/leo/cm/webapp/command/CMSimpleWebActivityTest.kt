/*
 * Checks that routes reach CMSimpleWebActivity under Robolectric, with the app and stub server
 * prepared by withAppAndServer. The first test taps the home screen's "Smart calculator" text,
 * then builds the web activity from the intent that tap started. It checks the loaded editor URL
 * and the two registered JavaScript interfaces. The other tests open routes directly through
 * openRoute and compare the web view's last loaded URL.
 */
package com.bramenia.android.leo.cm.webapp.command

import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.clickText
import testsupport.screenTexts
import testsupport.waitForMainLooper
import testsupport.openRoute
import testsupport.withAppAndServer

/**
 * The home page's smart calculator entry opens its route through the app's UrlRouter, which
 * starts CMSimpleWebActivity on the calculator's editor page with the page's commands registered.
 */
@RunWith(RobolectricTestRunner::class)
class CMSimpleWebActivityTest {

    @Test
    fun homeEntryOpensTheEditorPage() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
            waitForMainLooper { "Smart calculator" in screenTexts(home.window.decorView) }
            clickText(home.window.decorView, "Smart calculator")
            // Drains the queue of started intents until one targets CMSimpleWebActivity. A null
            // ends the sequence, and first then throws.
            val started = generateSequence { shadowOf(app).nextStartedActivity }
                .first { it.component?.className == CMSimpleWebActivity::class.java.name }
            // The captured intent is built into the activity here, because Robolectric does not
            // launch started activities itself.
            val screen = Robolectric.buildActivity(CMSimpleWebActivity::class.java, started).setup().get()
            val page = shadowOf(screen.findViewById<BaseWebApp>(R.id.web_view))
            assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.contains("/sgh5/solar-web-overseas-calculator/editor.html"))
            assertNotNull(page.getJavascriptInterface("CheckMathWebView"))
            assertNotNull(page.getJavascriptInterface("CommonWebView"))
        }
    }

    @Test
    fun openWebViewAndContactRoutesOpenTheirPages() = withAppAndServer {
        val page = { link: String -> shadowOf(openRoute(link, CMSimpleWebActivity::class.java).findViewById<BaseWebApp>(R.id.web_view)).lastLoadedUrl }
        // Uri.encode keeps the inner URL's own characters inside the url parameter. startsWith
        // lets the route append a query.
        assertTrue(page("native://openWebView?title=Help&url=" + android.net.Uri.encode("https://app.example/help.html")).startsWith("https://app.example/help.html"))
        assertEquals(CheckMathWebUrls.contactUsUrl, page("native://checkmath/contactUs"))
    }

    @Test
    fun openWebViewGivesTheCommonParamsOnlyToTheAppsOwnPages() = withAppAndServer {
        val page = { url: String -> shadowOf(openRoute("native://openWebView?url=" + android.net.Uri.encode(url), CMSimpleWebActivity::class.java).findViewById<BaseWebApp>(R.id.web_view)).lastLoadedUrl }
        // A page outside the app's host is loaded exactly as given.
        assertEquals("https://outside.example/page.html", page("https://outside.example/page.html"))
        // A page under the app's base URL gets the common parameters added, productId among them.
        assertTrue(page("${app.hosts.ServerUrls.baseUrl}/leo/h5/page.html").contains("productId=29000002"))
    }
}
