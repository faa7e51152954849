/*
 * Attaches stored cookies to each request as one Cookie header and, after the response, decides
 * whether its Set-Cookie headers are written back to the jar. Normally they are. When the server
 * flags the user or device as unauthorized, they are saved only if the matching persistent cookie
 * in the jar is unchanged since the request was sent, so an unauthorized reply does not override
 * credentials refreshed in the meantime.
 */
package network2

import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.cm.network.AppCookieJar
import com.bramenia.cm.network.RetrofitFactoryV2
import java.io.IOException
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders

class CookieInterceptor(
    private val cookieJar: CookieJar = AppCookieJar,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val requestCookies = cookieJar.loadForRequest(originalRequest.url())
        if (requestCookies.isNotEmpty()) {
            requestBuilder.header("Cookie", buildCookieHeader(requestCookies))
        }
        val response = chain.proceed(requestBuilder.build())

        // The jar is read again after the response and compared with requestCookies; a differing
        // value means the jar was updated while this call was in flight.
        val updatedCookies = cookieJar.loadForRequest(originalRequest.url())
        val headers = response.headers()
        val isUserUnauthorized = headers["user-unauthorized"] == "true"
        val isDeviceUnauthorized = headers["device-unauthorized"] == "true"
        if (isUserUnauthorized || isDeviceUnauthorized) {
            val requestCookieValue = requestCookies
                .firstOrNull { it.name() == "cmoauthpersistent" }
            val updatedCookieValue = updatedCookies
                .firstOrNull { it.name() == "cmoauthpersistent" }
            // Saving here also requires CMUserDelegate.isLogin; when both flags are set and both
            // checks pass, the headers are received once per branch.
            if (isUserUnauthorized && updatedCookieValue?.value() == requestCookieValue?.value() &&
                CMUserDelegate.isLogin
            ) {
                HttpHeaders.receiveHeaders(cookieJar, originalRequest.url(), headers)
                // 仅记录 cookie 值的哈希，避免登录凭证进入日志
                val log = "CookieInterceptor:${response.request().url()}," +
                        "userBefore=${requestCookieValue?.value()?.hashCode()}," +
                        "userAfter=${updatedCookieValue?.value()?.hashCode()}," +
                        "code=${response.code()}"
                RetrofitFactoryV2.logger.log(log)
            }

            val requestDeviceCookieValue = requestCookies
                .firstOrNull { it.name() == "cm_persistent" }
            val updatedDeviceCookieValue = updatedCookies
                .firstOrNull { it.name() == "cm_persistent" }
            if (isDeviceUnauthorized && requestDeviceCookieValue?.value() == updatedDeviceCookieValue?.value()) {
                HttpHeaders.receiveHeaders(cookieJar, originalRequest.url(), headers)
                // Only the device branch resets the logger.
                RetrofitFactoryV2.logger.reset()
            }

        } else {
            HttpHeaders.receiveHeaders(cookieJar, originalRequest.url(), headers)
        }
        return response
    }

    /**
     * Joins cookies in jar order as "name=value" pairs separated by "; ", e.g. a=1 and b=2 give
     * "a=1; b=2"; attributes such as path or expiry are left out.
     */
    private fun buildCookieHeader(cookies: List<Cookie>): String {
        val cookieHeader = StringBuilder()
        cookies.forEachIndexed { index, cookie ->
            if (index > 0) cookieHeader.append("; ")
            cookieHeader.append(cookie.name()).append('=').append(cookie.value())

        }
        return cookieHeader.toString()
    }

    companion object
}
