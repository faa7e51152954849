package com.bramenia.android.cm.webappcommand

import android.app.Activity
import android.app.Application
import android.util.Base64
import android.webkit.WebView
import app.jsbridge.WebAppBridge
import app.lifecycle.LifecycleListener
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.leo.cm.basewebapp.secure.WebAppSecurity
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

/** Job 28: a page's callNative reaches its command, which answers through the trigger callback. */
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

    /** What the page hands to callNative: base64 of {"name": …, "params": …}. */
    private fun call(name: String, params: Map<String, Any?>) = Base64.encodeToString(
        Gson().toJson(mapOf("name" to name, "params" to params)).toByteArray(), Base64.NO_WRAP)

    @Test
    fun pageCallReachesItsCommandAndAnUnknownOneIsRefused() {
        MMKVStore.init(RuntimeEnvironment.getApplication())
        val api = CommandWebAppApi(bridge, listOf(SetBh5DataCommand(), GetBh5DataCommand()))
        WebAppSecurity.setVerifyState(bridge, true) // the certificate check passed for this page
        api.callNative(call("CheckMath_SetBh5Data", mapOf("key" to "level", "value" to "3", "trigger" to "onSet")))
        assertEquals(listOf(null, null), answer("onSet"))
        api.callNative(call("CheckMath_GetBh5Data", mapOf("key" to "level", "trigger" to "onGet")))
        assertEquals(listOf(null, "3"), answer("onGet"))

        api.callNative(call("CheckMath_Nope", mapOf("trigger" to "onNope")))
        assertEquals(listOf("CheckMath_Nope command not found", null), answer("onNope"))
    }
}
