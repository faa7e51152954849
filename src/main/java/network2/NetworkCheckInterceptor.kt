/*
 * Fails each call early with NetworkNotAvailableException when AppInfo reports no network, without
 * sending anything; otherwise the request passes on unchanged.
 */
package network2

import com.bramenia.android.vgo.exception.NetworkNotAvailableException
import app.AppInfo
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 查询网络连接情况
 *
 */
class NetworkCheckInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            throw NetworkNotAvailableException()
        }
        return chain.proceed(chain.request())
    }
}
