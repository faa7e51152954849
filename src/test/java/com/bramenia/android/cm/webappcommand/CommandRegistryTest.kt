package com.bramenia.android.cm.webappcommand

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import appcontext.AppContextHolder
import codec.GzipCodec
import com.bramenia.android.leo.cm.basewebapp.secure.WebAppSecurity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 28: CommandRegistry's shell commands, reached through the page's CheckMathWebView object, answer with computed results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommandRegistryTest {

    private val page = RecordingPage()

    @Test
    fun registeredCommandsAnswerThePage() {
        AppContextHolder.init(RuntimeEnvironment.getApplication()) // as the app's start does
        CommandRegistry.instance.newBuilder(page.bridge).build()
        val api = shadowOf(page.webView).getJavascriptInterface("CheckMathWebView") as CommandWebAppApi

        api.callNative(page.call("CheckMath_clipboardWrite", mapOf("text" to "12 + 30 = 42", "trigger" to "onCopy")))
        assertEquals(listOf(null, true), page.answer("onCopy"))
        val clipboard = page.host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("12 + 30 = 42", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A marked command is refused (400) until the page is verified, then computes its answer.
        val plain = Base64.encodeToString("3 x 4 = 12".toByteArray(), Base64.NO_WRAP)
        api.callNative(page.call("CheckMath_DataEncrypt", mapOf("base64" to plain, "trigger" to "onZip")))
        assertEquals(400.0, page.answer("onZip")[0])
        WebAppSecurity.setVerifyState(page.bridge, true)
        api.callNative(page.call("CheckMath_DataEncrypt", mapOf("base64" to plain, "trigger" to "onZip")))
        val zipped = (page.answer("onZip")[1] as Map<*, *>)["result"] as String
        assertEquals("3 x 4 = 12", String(GzipCodec.decompress(Base64.decode(zipped, Base64.DEFAULT))!!))

        api.callNative(page.call("CheckMath_Nope", mapOf("trigger" to "onNope")))
        assertEquals(listOf("CheckMath_Nope command not found", null), page.answer("onNope"))
    }
}
