/*
 * Holds the single SDK instance and the host callback. On init it registers the camera route, the
 * evaluate-item JSON adapter and camera preferences, then starts time sync. After init, callers
 * reach the SDK through getInstance for several things: loggers that tag events with the SDK
 * source and version, a language-dependent shape factory, a shortcut to the check home page and
 * fixed version values.
 */
package com.vallenix.android.leo.imgsearch.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import callback.ImgSearchCallback
import appcontext.AppContextHolder
import app.camera2.CameraPreferences
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItemJsonAdapter
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogLogic
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.DefaultShapeFactory
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.DefaultShapeFactory2
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.ShapeFactory
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import app.json.MoshiJsonParser
import app.locale.LocaleInfo
import app.router.wrapNative
import app.router.wrapScheme
import app.router2.UrlRouter

class ImgSearchSdk private constructor(val appDelegate: ImgSearchCallback) {

    companion object {
        /**
         * Set only by init; getInstance throws until init has run.
         */
        private var instance: ImgSearchSdk? = null

        @JvmStatic
        fun getInstance(): ImgSearchSdk =
            instance!!

        @JvmStatic
        fun init(application: Application, delegate: ImgSearchCallback) {
            // Assigned before any other setup, so a second init replaces the instance and its
            // callback.
            instance = ImgSearchSdk(delegate)

            // The route is wrapped for native handling and then for scheme handling before it is
            // registered.
            UrlRouter.addRouter(CameraNativeRouterItem().wrapNative().wrapScheme())

            MoshiJsonParser.addAdapter(EvaluateItemJsonAdapter())

            // Camera preferences are set up after the instance exists and before the NTP time sync
            // starts (ConfigHolder, which the sync writes, reads the app context by itself).
            CameraPreferences.initialize(application)

            QueryApiFrogLogic.syncNtpTime()
        }
    }

    /**
     * Returns a new logger on each call, wrapping the shared FrogManager2 delegate.
     */
    fun createFrogLogger(): FrogLogApi {
        return SdkFrogLogger(FrogManager2.delegate.createLogger(), this)
    }

    val evaluateView: ShapeFactory?
        get() {
            val application = AppContextHolder.getInstance()
            val language = LocaleInfo.language(application)
            // Only "ko" and "jp" get a factory, each its own; for any other language, e.g. "en",
            // the property is null.
            when (language) {
                "ko" -> return DefaultShapeFactory()
                "jp" -> return DefaultShapeFactory2()
                else -> {
                    return null
                }
            }
        }

    fun openCheckHome(context: Context) {
        // A context that is not an Activity is ignored and nothing opens.
        val activity = context as? Activity
        if (activity != null) {
            UrlRouter.open(activity, "native://checkmath/home?tabName=check")
        }
    }

    val application: Application
        get() = AppContextHolder.getInstance()

    /**
     * Both version values are constants; the name is also attached to every logged event as
     * imgsearchversion.
     */
    val sdkVersionCode: Int
        get() = 90

    val sdkVersionName: String
        get() = "1.17.0"

    /**
     * Forwards calls to the delegate but returns itself, so chained calls stay on the wrapper and
     * keep going through it.
     */
    private class SdkFrogLogger(
        private val delegate: FrogLogApi,
        private val sdk: ImgSearchSdk
    ) : FrogLogApi {

        /**
         * Applied on each log, click, time and event call but not on extra, so fsource and
         * imgsearchversion are added to the delegate right before every such call.
         */
        private fun FrogLogApi.addSourceExtras(): FrogLogApi {
            return extra("fsource", "leo")
                .extra("imgsearchversion", sdk.sdkVersionName)
        }

        override fun logTime(vararg values: String): FrogLogApi {
            delegate.addSourceExtras().logTime(*values)

            return this
        }

        override fun extra(key: String?, value: Any?): FrogLogApi {
            delegate.extra(key, value)

            return this
        }

        override fun log(url: String?): FrogLogApi {
            delegate.addSourceExtras().log(url)

            return this
        }

        override fun logClick(vararg values: String): FrogLogApi {
            delegate.addSourceExtras().logClick(*values)

            return this
        }

        override fun logEvent(vararg values: String): FrogLogApi {
            delegate.addSourceExtras().logEvent(*values)

            return this
        }
    }

}
