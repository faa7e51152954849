package com.bramenia.android.cm.webappcommand

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import codec.GzipCodec
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.basewebapp.secure.HostCert
import com.bramenia.android.leo.cm.basewebapp.secure.HostCertList
import com.bramenia.android.leo.cm.basewebapp.secure.LeoCertificateLoader
import com.bramenia.android.leo.cm.basewebapp.secure.WebAppSecurity
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.waitForMainLooper
import testsupport.withStubServer
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.net.ProxySelector

/**
 * A page calls native: on a page of the app (the smart calculator's, opened through the
 * router), the page's CheckMathWebView calls reach the commands CommandRegistry registers, and its
 * CommonWebView calls reach their handlers; each answers through the page's trigger callback.
 */
@RunWith(RobolectricTestRunner::class)
class WebAppCommandsTest {

    /** The page's callback to [trigger], javascript:[window.]trigger('base64 of [error, data]') (run or loaded), decoded. */
    private fun answer(web: WebView, trigger: String): List<*> {
        val script = { listOfNotNull(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastLoadedUrl)
            .firstOrNull { it.removePrefix("javascript:").removePrefix("window.").startsWith("$trigger(") } }
        waitForMainLooper { script() != null }
        val payload = script()!!.substringAfter("(").trim('"', '\'', ')').substringBefore("'").substringBefore("\"")
        return Gson().fromJson(String(Base64.decode(payload, Base64.DEFAULT)), List::class.java)
    }

    @Test
    fun pageCallsAreAnswered() = withStubServer("line-token-28") {
        val screen = openRoute("native://checkmath/smartCalculator", CMSimpleWebActivity::class.java)
        val web = screen.findViewById<BaseWebApp>(R.id.web_view)

        pageCalls(web, "CheckMath_clipboardWrite", mapOf("text" to "12 + 30 = 42", "trigger" to "onCopy"))
        assertEquals(listOf(null, true), answer(web, "onCopy"))
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("12 + 30 = 42", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A marked command is refused (400) until the page's certificate check passed, then computes its answer.
        val plain = Base64.encodeToString("3 x 4 = 12".toByteArray(), Base64.NO_WRAP)
        pageCalls(web, "CheckMath_DataEncrypt", mapOf("base64" to plain, "trigger" to "onZip"))
        assertEquals(400.0, answer(web, "onZip")[0])
        WebAppSecurity.setVerifyState(web, true) // as LeoSecureWebViewClient does when the check passes
        pageCalls(web, "CheckMath_DataEncrypt", mapOf("base64" to plain, "trigger" to "onZip2"))
        val zipped = (answer(web, "onZip2")[1] as Map<*, *>)["result"] as String
        assertEquals("3 x 4 = 12", String(GzipCodec.decompress(Base64.decode(zipped, Base64.DEFAULT))!!))

        // A stored value is answered; a call without a key is refused (code 1).
        pageCalls(web, "CheckMath_SetBh5Data", mapOf("key" to "streakDays", "value" to "7", "trigger" to "onSet"))
        assertEquals(listOf(null, null), answer(web, "onSet"))
        pageCalls(web, "CheckMath_GetBh5Data", mapOf("key" to "streakDays", "trigger" to "onGet"))
        assertEquals(listOf(null, "7"), answer(web, "onGet"))
        pageCalls(web, "CheckMath_GetBh5Data", mapOf("trigger" to "onBad"))
        assertEquals(1.0, answer(web, "onBad")[0])

        pageCalls(web, "CheckMath_Nope", mapOf("trigger" to "onNope"))
        assertEquals(listOf("CheckMath_Nope command not found", null), answer(web, "onNope"))

        // The CommonWebView object: the signed-in user as the page asks for it.
        pageCalls(web, "GetUserInfo", mapOf("trigger" to "onUser"), bridge = "CommonWebView")
        val user = answer(web, "onUser")[1] as Map<*, *>
        assertTrue(UserDataStore.userId != 0)
        assertEquals(UserDataStore.userId, (user["uid"] as Double).toInt())
    }

    @Test
    fun aCheckedPagesRedirectIsFollowedByTheCheckingClient() = withStubServer {
        val web = openRoute("native://checkmath/smartCalculator", CMSimpleWebActivity::class.java).findViewById<BaseWebApp>(R.id.web_view)
        val certs = HostCertList(listOf(HostCert("example", LeoCertificateLoader.rootCaPem)))
        File(web.context.filesDir, "heelo").writeBytes(GzipCodec.compress(Gson().toJson(certs).toByteArray())!!)
        // The page's server, reached as the proxy: a.html redirects to b.html.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.responseHeaders.add("Location", "b.html"); it.sendResponseHeaders(if (it.requestURI.path.endsWith("a.html")) 302 else 200, -1); it.close() }
        server.start()
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse("http://leoapp.example/leo/bh5/a.html") else m.name == "isForMainFrame" } as WebResourceRequest
        val proxies = ProxySelector.getDefault()
        ProxySelector.setDefault(ProxySelector.of(server.address))
        val response = try { shadowOf(web).webViewClient.shouldInterceptRequest(web, request) } finally { ProxySelector.setDefault(proxies); server.stop(0) }
        assertEquals(200, response?.statusCode)
    }
}
