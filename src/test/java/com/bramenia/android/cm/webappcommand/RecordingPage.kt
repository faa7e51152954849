package com.bramenia.android.cm.webappcommand

import android.app.Activity
import android.util.Base64
import android.webkit.WebView
import app.jsbridge.WebAppBridge
import app.lifecycle.LifecycleListener
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric

/** Plays the page's side for the web tests: a bridge on a WebView that records the scripts sent back to it. */
class RecordingPage {
    val scripts = mutableListOf<String>()
    val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val webView = WebView(host)
    val bridge = object : WebAppBridge {
        override val webView get() = this@RecordingPage.webView
        override val activity get() = host
        override var webAppUiDelegate: WebAppUiDelegate? = null
        override fun register(listener: LifecycleListener) {}
        override fun callback(data: String) { scripts += data }
        override fun setOnVisibilityChangeBean(bean: JsBridgeBean) {}
        override fun loadUrl(url: String) { scripts += url }
        override fun post(runnable: Runnable) = webView.post(runnable)
    }

    /** What the page hands to callNative: base64 of {"name": …, "params": …}. */
    fun call(name: String, params: Map<String, Any?>): String = Base64.encodeToString(
        Gson().toJson(mapOf("name" to name, "params" to params)).toByteArray(), Base64.NO_WRAP)

    /** The page's callback script, javascript:trigger('base64 of [error, data]'), decoded. */
    fun answer(trigger: String): List<*> {
        val script = scripts.removeAt(0)
        assertEquals("javascript:$trigger(", script.substringBefore("'"))
        val json = String(Base64.decode(script.substringAfter("'").substringBefore("'"), Base64.DEFAULT))
        return Gson().fromJson(json, List::class.java)
    }
}
