package com.bramenia.android.cm.webappcommand

import android.app.Activity
import android.app.Application
import android.util.Base64
import android.webkit.WebView
import app.jsbridge.WebAppBridge
import app.lifecycle.LifecycleListener
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate
import com.google.gson.Gson
import com.vallenix.android.datastore.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 28: commands computed natively answer the page through its trigger callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebAppCommandsTest {

    private val scripts = mutableListOf<String>()
    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val page = WebView(host)
    private val bridge = object : WebAppBridge {
        override val webView get() = page
        override val activity get() = host
        override var webAppUiDelegate: WebAppUiDelegate? = null
        override fun register(listener: LifecycleListener) {}
        override fun callback(data: String) { scripts += data }
        override fun setOnVisibilityChangeBean(bean: JsBridgeBean) {}
        override fun loadUrl(url: String) { scripts += url }
        override fun post(runnable: Runnable) = page.post(runnable)
    }

    /** The page's callback script, javascript:trigger('base64 of [error, data]'), decoded. */
    private fun answer(trigger: String): List<*> {
        val script = scripts.removeAt(0)
        assertEquals("javascript:$trigger(", script.substringBefore("'"))
        val json = String(Base64.decode(script.substringAfter("'").substringBefore("'"), Base64.DEFAULT))
        return Gson().fromJson(json, List::class.java)
    }

    @Test
    fun storedValueIsAnsweredAndAMissingKeyIsRefused() {
        MMKVStore.init(RuntimeEnvironment.getApplication()) // as the app's start does
        SetBh5DataCommand().handle(bridge, mapOf("key" to "streakDays", "value" to "7", "trigger" to "onSet"))
        assertEquals(listOf(null, null), answer("onSet"))

        GetBh5DataCommand().handle(bridge, mapOf("key" to "streakDays", "trigger" to "onGet"))
        assertEquals(listOf(null, "7"), answer("onGet"))

        GetBh5DataCommand().handle(bridge, mapOf("trigger" to "onBad"))
        assertEquals(1.0, answer("onBad")[0])
    }
}
