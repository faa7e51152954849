package com.bramenia.android.leo.cm.webapp.command

import android.app.Activity
import android.app.Application
import app.router.wrapNative
import app.router.wrapScheme
import app.router2.UrlRouter
import appcontext.AppContextHolder
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.common.router.SmartCalculatorRouterItem
import com.bramenia.android.leo.cm.config.init.MathCheckInitializer
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import com.google.android.play.core.splitcompat.SplitCompat
import com.vallenix.android.datastore.MMKVStore
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 4: the smart-calculator route opens CMSimpleWebActivity on the editor page, with the page's commands registered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CMSimpleWebActivityTest {

    @Test
    fun smartCalculatorRouteOpensTheEditorPage() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app) // as the app's start does
        MMKVStore.init(app)
        SplitCompat.install(app)
        MathCheckInitializer.init()
        UrlRouter.addRouter(SmartCalculatorRouterItem().wrapNative().wrapScheme()) // as RouterInitializer does
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertTrue(UrlRouter.open(host, "checkmath://checkmath/smartCalculator?latex=1%2B2"))
        val screen = Robolectric.buildActivity(CMSimpleWebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = shadowOf(screen.findViewById<BaseWebApp>(R.id.web_view))
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.contains("/sgh5/solar-web-overseas-calculator/editor.html"))
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.contains("latex=1%2B2"))
        assertNotNull(page.getJavascriptInterface("CheckMathWebView"))
        assertNotNull(page.getJavascriptInterface("CommonWebView"))
    }
}
