package com.bramenia.android.vgo.webapp

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import appcontext.AppContextHolder
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.CommandWebAppApi
import com.bramenia.android.common.webview.CommonWebViewInterface
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import com.google.gson.Gson
import com.vallenix.android.datastore.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 28 on the app's own web view: its CommonWebView and CheckMathWebView objects reach their handlers and answer the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseWebAppBridgeTest {

    private fun base64(any: Any) = Base64.encodeToString(Gson().toJson(any).toByteArray(), Base64.NO_WRAP)

    /** javascript:…trigger(…'base64 of [error, data…]'…) decoded. */
    private fun decode(script: String): List<*> {
        val payload = script.substringAfter("(").trim('"', '\'', ')').substringBefore("'").substringBefore("\"")
        return Gson().fromJson(String(Base64.decode(payload, Base64.DEFAULT)), List::class.java)
    }

    @Test
    fun pageObjectsReachTheirHandlers() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app) // as the app's start does
        MMKVStore.init(app)
        UserDataStore.nickName = "Ann"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webApp = BaseWebApp(host)
        host.setContentView(webApp)
        CommandRegistry.instance.newBuilder(webApp).build()
        val page = shadowOf(webApp)

        (page.getJavascriptInterface("CommonWebView") as CommonWebViewInterface)
            .GetUserInfo(base64(mapOf("arguments" to listOf(mapOf("trigger" to "onUser")))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann", (decode(page.lastLoadedUrl)[1] as Map<*, *>)["nick"])

        (page.getJavascriptInterface("CheckMathWebView") as CommandWebAppApi)
            .callNative(base64(mapOf("name" to "CheckMath_getShareChannelList", "params" to mapOf("trigger" to "onList"))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("FaceBook", "Line", "Twitter"), (decode(page.lastEvaluatedJavascript)[1] as List<*>).take(3))
        assertEquals("Default", (decode(page.lastEvaluatedJavascript)[1] as List<*>).last())
    }
}
