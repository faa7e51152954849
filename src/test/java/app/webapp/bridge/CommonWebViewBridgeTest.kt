package app.webapp.bridge

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import app.jsbridge.WebAppBridge
import app.lifecycle.LifecycleListener
import appcontext.AppContextHolder
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate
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

/** Job 28: the page's CommonWebView object reaches the handler BridgeRegistry registered, which answers its trigger. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonWebViewBridgeTest {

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
        override fun post(runnable: Runnable) = Handler(Looper.getMainLooper()).post(runnable) // the page view is not attached
    }

    /** What the page passes: base64 of {"arguments": [bean], "callback": …}. */
    private fun call(vararg bean: Pair<String, Any?>) = Base64.encodeToString(
        Gson().toJson(mapOf("arguments" to listOf(mapOf(*bean)))).toByteArray(), Base64.NO_WRAP)

    @Test
    fun getUserInfoAnswersTheStoredProfile() {
        AppContextHolder.init(RuntimeEnvironment.getApplication()) // as the app's start does
        MMKVStore.init(RuntimeEnvironment.getApplication())
        UserDataStore.userId = 42
        UserDataStore.nickName = "Ann"
        UserDataStore.role = Role.TEACHER.id

        CommonWebAppApi(bridge).commonWebViewInterface.GetUserInfo(call("trigger" to "onUser"))
        shadowOf(Looper.getMainLooper()).idle()

        val script = scripts.single()
        assertEquals("javascript:window.onUser(\"", script.substringBefore("\"") + "\"")
        val json = String(Base64.decode(script.substringAfter("\"").substringBefore("\""), Base64.DEFAULT))
        val answer = Gson().fromJson(json, List::class.java)
        assertEquals(null, answer[0])
        val info = answer[1] as Map<*, *>
        assertEquals(42.0, info["uid"])
        assertEquals("Ann", info["nick"])
        assertEquals("teacher", info["role"])
    }
}
