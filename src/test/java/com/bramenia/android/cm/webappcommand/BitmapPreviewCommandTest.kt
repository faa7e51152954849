package com.bramenia.android.cm.webappcommand

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import app.jsbridge.WebAppBridge
import app.lifecycle.LifecycleListener
import app.router.wrapNative
import app.router.wrapScheme
import app.router2.UrlRouter
import appcontext.AppContextHolder
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.leo.cm.common.router.BitmapPreviewRouterItem
import com.bramenia.android.leo.cm.config.init.MathCheckInitializer
import com.bramenia.android.leo.cm.webapp.command.BitmapPreviewActivity
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate
import com.google.android.play.core.splitcompat.SplitCompat
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 24: a page's CheckMath_BitmapPreview opens /bitmapPreview, whose screen shows the page's picture. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BitmapPreviewCommandTest {

    @Test
    fun pagePictureOpensInThePreviewScreen() {
        AppContextHolder.init(RuntimeEnvironment.getApplication()) // as the app's start does
        SplitCompat.install(RuntimeEnvironment.getApplication())
        MathCheckInitializer.init()
        UrlRouter.addRouter(BitmapPreviewRouterItem().wrapNative().wrapScheme()) // as RouterInitializer does
        val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bridge = object : WebAppBridge {
            override val webView = WebView(host)
            override val activity get() = host
            override var webAppUiDelegate: WebAppUiDelegate? = null
            override fun register(listener: LifecycleListener) {}
            override fun callback(data: String) {}
            override fun setOnVisibilityChangeBean(bean: JsBridgeBean) {}
            override fun loadUrl(url: String) {}
            override fun post(runnable: Runnable) = webView.post(runnable)
        }
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        BitmapPreviewCommand().handle(bridge, mapOf("bitmap" to Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)))

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BitmapPreviewActivity::class.java.name, intent.component!!.className)
        assertEquals(6, BitmapCacheHelper.getCached(intent.getParcelableExtra("uri"))!!.width)

        val preview = Robolectric.buildActivity(BitmapPreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(preview.supportFragmentManager.fragments.isNotEmpty())
    }
}
