package com.bramenia.android.cm.webappcommand

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import android.webkit.WebView
import app.jsbridge.WebAppBridge
import app.lifecycle.LifecycleListener
import appcontext.AppContextHolder
import codec.GzipCodec
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.leo.cm.basewebapp.secure.WebAppSecurity
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 28: CommandRegistry's shell commands, reached through the page's CheckMathWebView object, answer with computed results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommandRegistryTest {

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

    private fun call(name: String, params: Map<String, Any?>) = Base64.encodeToString(
        Gson().toJson(mapOf("name" to name, "params" to params)).toByteArray(), Base64.NO_WRAP)

    /** The callback script javascript:trigger('base64 of [error, data]'), decoded. */
    private fun answer(trigger: String): List<*> {
        val script = scripts.removeAt(0)
        assertEquals("javascript:$trigger(", script.substringBefore("'"))
        return Gson().fromJson(String(Base64.decode(script.substringAfter("'").substringBefore("'"), Base64.DEFAULT)), List::class.java)
    }

    @Test
    fun registeredCommandsAnswerThePage() {
        AppContextHolder.init(RuntimeEnvironment.getApplication()) // as the app's start does
        CommandRegistry.instance.newBuilder(bridge).build()
        val api = shadowOf(page).getJavascriptInterface("CheckMathWebView") as CommandWebAppApi

        api.callNative(call("CheckMath_clipboardWrite", mapOf("text" to "12 + 30 = 42", "trigger" to "onCopy")))
        assertEquals(listOf(null, true), answer("onCopy"))
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("12 + 30 = 42", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A marked command is refused (400) until the page is verified, then computes its answer.
        val plain = Base64.encodeToString("3 x 4 = 12".toByteArray(), Base64.NO_WRAP)
        api.callNative(call("CheckMath_DataEncrypt", mapOf("base64" to plain, "trigger" to "onZip")))
        assertEquals(400.0, answer("onZip")[0])
        WebAppSecurity.setVerifyState(bridge, true)
        api.callNative(call("CheckMath_DataEncrypt", mapOf("base64" to plain, "trigger" to "onZip")))
        val zipped = (answer("onZip")[1] as Map<*, *>)["result"] as String
        assertEquals("3 x 4 = 12", String(GzipCodec.decompress(Base64.decode(zipped, Base64.DEFAULT))!!))

        api.callNative(call("CheckMath_Nope", mapOf("trigger" to "onNope")))
        assertEquals(listOf("CheckMath_Nope command not found", null), answer("onNope"))
    }
}
