/*
 * Shows a web tool page and lets that page rewrite the local virtual-environment configuration.
 * The web view's callback drives a progress spinner, and the fragment itself is exposed to the
 * page's script. The page sends Base64-encoded JSON, and its data list is applied only while the
 * loaded page is on the expected host.
 */
package app.virtualenv2

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.virtualenv.VirtualEnvKit
import app.virtualenv.VirtualEnvKitLayoutIds
import app.virtualenv.VirtualEnvKitViewIds
import app.virtualenv.defaultConfig
import app.virtualenv.getWebArgument
import app.virtualenv.toMap
import com.google.gson.Gson
import com.vallenix.android.solarlegacy.common.util.runOnMain
import com.google.gson.reflect.TypeToken
import com.bramenia.android.vgo.virtual.env.kit.model.VenLocalConfig
import app.webview.WebViewCallback

class VirtualEnvKitFragment : Fragment() {

    private val gson = Gson()
    /**
     * Gson needs this reflected type to parse the JSON into a map; it is built once and reused for
     * every call from the page.
     */
    private val type = object : TypeToken<Map<String, Any>>() {}.type
    private lateinit var webView: WebView
    private lateinit var closeButton: View
    private lateinit var progressView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit views are assigned here, so nothing may touch them before onViewCreated
        // runs; requireViewById throws if the layout lacks the id.
        webView = view.requireViewById(VirtualEnvKitViewIds.web_view)
        closeButton = view.requireViewById(VirtualEnvKitViewIds.close)
        progressView = view.requireViewById(VirtualEnvKitViewIds.progress)
        closeButton.setOnClickListener {
            activity?.finish()
        }
        // Every callback except page start hides the spinner, and an error also shows a short
        // toast.
        webView.defaultConfig(object : WebViewCallback {
            override fun onReceivedError(errorCode: Int) {
                progressView.visibility = View.GONE
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show()
            }

            override fun onPageFinished() {
                progressView.visibility = View.GONE
            }

            override fun onPageStarted() {
                progressView.visibility = View.VISIBLE
            }

            override fun onLoadSuccess() {
                progressView.visibility = View.GONE
            }

        })
        // Registers this fragment under the name the page calls; only methods marked with
        // JavascriptInterface are reachable from the script.
        webView.addJavascriptInterface(this, "VirtualEnvWebView")
        webView.loadUrl("https://tools.example/h5/venv-tools/index.html?isClient=1&clientGroupId=${VirtualEnvKit.instance.clientGroupId}")
    }

    @JavascriptInterface
    fun setVirtualEnvironment(base64: String) {
        val jsonString: String = Base64.decode(base64, Base64.DEFAULT).toString(Charsets.UTF_8)
        val args = jsonString.toMap(gson, type)
        // If the parsed result is missing or not a map, an empty map is used instead. If data is
        // missing or not a list, list is null, and that null is still passed on to handleData.
        val list = ((args as? Map<String, Any>) ?: emptyMap()).getWebArgument("data") as? List<Map<String, Any?>>
        // Only the tool page's own origin may change the local configuration; the page's url is read
        // on the main thread.
        runOnMain {
            val current = webView.url?.let { Uri.parse(it) }
            if (current?.scheme == "https" && current.host == "tools.example") {
                VenLocalConfig()
                    .handleData(list)
                    .updateLocalConfig()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            VirtualEnvKitLayoutIds.virtual_env_kit_fragment_web,
            container,
            false
        )
    }
}
