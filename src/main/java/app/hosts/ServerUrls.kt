/*
 * Builds full URLs for the API, images and LaTeX formula rendering, and picks the online or test
 * hosts through HostConfig.isOnlineEnv on every call. It also supplies the common request
 * parameters that are filled into URLs of the app's own pages.
 */
package app.hosts

import app.config.AppConfig
import com.vallenix.android.leo.utils.ext.fillTemplate
import com.vallenix.android.leo.utils.ext.urlEncode
import appcontext.AppContextHolder
import app.AppInfo
import app.locale.LocaleInfo
import app.api.ApiConstants

/** 服务端 URL 静态配置 */
object ServerUrls {


    @JvmStatic
    val baseUrl: String get() = toHttpsUrl(HostConfig.getApiDomain())

    /**
     * This host uses plain http, unlike the other builders, and isStaticContentUrl also accepts
     * any URL that starts with it.
     */
    fun getImageHost(): String = "http://images.static-content.example"

    fun toHttpsUrl(host: String) = "https://$host"

    fun getImageUrl(picId: String): String =
        if (!HostConfig.isOnlineEnv()) "https://${HostConfig.getPortalHost()}/apolo-image/android/$picId"
        else "https://${HostConfig.getImageDomain()}/apolo-image/android/$picId"

    fun getLatexUrl(latex: String?): String {
        // Both hosts end with latex=, so the encoded formula becomes the value of that query key.
        val host =
            if (!HostConfig.isOnlineEnv()) "https://formula-gallery.edu-host.test.example/latex?decode=false&latex="
            else "https://formula.static-content.example/latex?decode=false&latex="
        return host + latex?.urlEncode()
    }

    fun isStaticContentUrl(url: String): Boolean {
        return url.contains("static-content.example") || url.startsWith(getImageHost())
    }

    @JvmStatic
    fun getCommonParams(): Map<String, Any> {
        // A new map is built on each call, so a caller may add to it without affecting other
        // callers.
        val params = hashMapOf<String, Any>()
        params[ApiConstants.PRODUCT_ID] = "29000002"
        // For example, this gives android29 when the platform version is 29.
        params[ApiConstants.PLATFORM] = "android%d".format(AppInfo.getInstance().getPlatformVersion())
        params[ApiConstants.VERSION] = AppConfig.getVersionName(AppContextHolder.getInstance())
        params[ApiConstants.VENDOR] = AppConfig.getChannel()

        params[ApiConstants.API_VERSION] = ApiConstants.API_VERSION_CODE.toString()
        params[ApiConstants.LANGUAGE] = LocaleInfo.getLanguage(AppContextHolder.getInstance())
        params[ApiConstants.REGION] = LocaleInfo.getRegion(AppContextHolder.getInstance())
        params[ApiConstants.TIME_DIFF] = LocaleInfo.getTimeDiff()
        return params
    }

    /** Only the app's own pages (under [baseUrl]) get the common parameters; an outside page is kept as given. */
    fun fillCommonParamsIfOwnPage(url: String): String =
        if (url.startsWith("$baseUrl/")) url.fillTemplate(getCommonParams()) else url
}
