/*
 * Initializes VirtualEnvKit with a delegate whose enabled flag the test can switch. The test then
 * opens VirtualEnvListActivity and passes base64-encoded JSON to the JavaScript interface
 * registered on its web view. After that, rewriteRequest moves a request to virtualHost only when
 * the host is listed in baseHosts, the path starts with the entry's path, and the delegate reports
 * enabled.
 */
package app.virtualenv

import android.util.Base64
import android.webkit.WebView
import app.virtualenv2.VirtualEnvKitFragment
import com.bramenia.android.vgo.virtual.env.kit.activity.VirtualEnvListActivity
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The venv tools screen's page sets an environment, and requests to its hosts are rewritten. */
@RunWith(RobolectricTestRunner::class)
class VirtualEnvKitTest {

    /**
     * The delegate reads this field on every call, so setting it to false mid-test changes the
     * rewrites that follow.
     */
    private var enabled = true

    @Test
    fun thePagesEnvironmentRewritesMatchingHosts() {
        VirtualEnvKit.init(RuntimeEnvironment.getApplication(), object : VirtualEnvDelegate {
            override fun isEnabled() = enabled
            override fun getEnvVersion() = 26
        })
        // The tools screen loads the venv page, which calls VirtualEnvWebView.setVirtualEnvironment(base64 JSON).
        val screen = Robolectric.buildActivity(VirtualEnvListActivity::class.java).setup().get()
        // The shadow records the last URL loaded and the objects registered with
        // addJavascriptInterface, which is how the page's bridge is reached.
        val page = shadowOf(screen.findViewById<WebView>(com.bramenia.android.leo.cm.R.id.web_view))
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("https://tools.example/h5/venv-tools/index.html"))
        val json = """{"arguments":[{"data":[{"path":"/leo-cm/","baseHosts":["api.solver-service.example"],
            "virtualHost":"127.0.0.1"}]}]}"""
        (page.getJavascriptInterface("VirtualEnvWebView") as VirtualEnvKitFragment).setVirtualEnvironment(Base64.encodeToString(json.toByteArray(), Base64.DEFAULT))

        // Builds a bare GET for the URL and returns the host left after rewriting.
        fun host(url: String) = VirtualEnvKit.rewriteRequest(Request.Builder().url(url).build()).url().host()
        // The host is in baseHosts and the path starts with /leo-cm/, so the request moves to
        // 127.0.0.1.
        assertEquals("127.0.0.1", host("https://api.solver-service.example/leo-cm/android/home?x=1"))
        // Same host but a path outside /leo-cm/, so nothing changes.
        assertEquals("api.solver-service.example", host("https://api.solver-service.example/other/path"))
        // The path matches but the host is not in baseHosts, so nothing changes.
        assertEquals("static.example", host("https://static.example/leo-cm/a.png"))
        enabled = false
        // With the delegate disabled, even a fully matching request keeps its host.
        assertEquals("api.solver-service.example", host("https://api.solver-service.example/leo-cm/android/home"))
    }
}
