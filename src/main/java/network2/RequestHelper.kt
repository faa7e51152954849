/*
 * Supplies shared request data: a cached User-Agent string, the common query parameters appended
 * by CommonParamsInterceptor, and the path signature used by SignInterceptor.
 */
package network2

import android.os.Build
import app.api.ApiConstants
import appcontext.AppContextHolder
import app.AppInfo
import com.vallenix.android.leo.utils.RequestEncoder
import app.config.AppConfig
import app.locale.LocaleInfo
import network.time.CheckMathNetworkStore
import java.util.HashMap

object RequestHelper {

    @JvmStatic
    val userAgent: String get() {
        // The value is built once and cached, and later calls return a valid cached value
        // directly; a density of 2.75 gives "Scale/2.75". If the built value has characters
        // outside printable ASCII, the fallback is cached, so later calls return it without
        // rebuilding. An exception returns the fallback without caching anything.
        try {
            if (!isValidHeaderValue(cachedUserAgent)) {
                val context = AppContextHolder.getInstance()
                val density = context.resources.displayMetrics.density
                // Brand and model are dropped entirely, leaving an empty slot, when they contain
                // non-printable characters.
                val model =
                    (Build.BRAND + Build.MODEL).takeIf { isValidHeaderValue(it) }.orEmpty()
                cachedUserAgent = String.format(
                    "%s/%s (%s; Android %s; Scale/%.2f)",
                    "CheckMath",
                    AppConfig.instance.getVersionName(context),
                    model,
                    Build.VERSION.RELEASE,
                    density,
                )
            }
            if (isValidHeaderValue(cachedUserAgent)) {
                return cachedUserAgent ?: ""
            }

            // Fall back to the default user agent when the built one is not a valid header value.
            cachedUserAgent = "vallenix-android"
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return "vallenix-android"
    }

    private var cachedUserAgent: String? = null

    private fun isValidHeaderValue(value: String?): Boolean {
        if (value == null) {
            return false
        }

        // Only printable ASCII characters (U+0020..U+007E) are accepted.
        return value.none { c ->
            c.code <= 0x1f || c.code >= 0x7f
        }
    }

    /**
     * A new map is built on each access, so values such as language and region reflect current
     * state; e.g. an sdkVersion of 33 gives platform "android33".
     */
    val commonParams: Map<String, Any>
        get() {
            return HashMap<String, Any>().also {
                it[ApiConstants.PRODUCT_ID] = "29000002"
                it[ApiConstants.PLATFORM] = String.format("android%d", AppInfo.getInstance().sdkVersion)
                it[ApiConstants.VERSION] = AppConfig.instance.getVersionName(AppContextHolder.getInstance())
                it[ApiConstants.VENDOR] = AppConfig.instance.getChannel()
                it[ApiConstants.API_VERSION] = ApiConstants.API_VERSION_CODE.toString()
                it[ApiConstants.LANGUAGE] = LocaleInfo.language(AppContextHolder.getInstance())
                it[ApiConstants.REGION] = LocaleInfo.region(AppContextHolder.getInstance())
                it[ApiConstants.TIME_DIFF] = LocaleInfo.timeDiff()
            }
        }

    /**
     * A null md5 is passed as an empty string; timeDelta is divided by 1000 and truncated to Int,
     * e.g. 2500 becomes 2.
     */
    fun signPath(path: String?, md5: String?): String {
        return RequestEncoder.zcvsd1wr2t(
            path,
            "YOUR_SIGN_SALT",
            md5 ?: "",
            (CheckMathNetworkStore.timeDelta / 1000L).toInt()
        )
    }
}
