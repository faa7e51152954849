/*
 * An OkHttp interceptor that, for requests QueryApiFrogLogic.resolveType recognises, stamps
 * timestamp and network-environment headers and reports a quality value before sending. After the
 * call, it reports the response if it succeeded. Requests with no resolved type pass through
 * unchanged and are never reported. The same resolved type is used for both the request report and
 * the response report.
 */
package com.vallenix.android.leo.imgsearch.sdk.network.interceptor

import android.os.SystemClock
import app.AppInfo
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogLogic
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogType
import com.vallenix.android.leo.imgsearch.sdk.utils.TimeUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class SearchSdkHttpFrogInterceptor : Interceptor {

    private fun insertQueryApiCheck(request: Request, type: QueryApiFrogType): Request {
        // Reads the compress-quality header as an integer. A missing header, or one that fails to
        // parse such as "high", falls back to the SDK version code.
        val imageQuality = try {
            request.header(
                "X-XYKS-COMPRESS-QUALITY"
            )?.toInt() ?: ImgSearchSdk.getInstance().sdkVersionCode
        } catch (e: Exception) {
            ImgSearchSdk.getInstance().sdkVersionCode
        }

        val requestBuilder = request.newBuilder().apply {
            header(
                "X-XYKS-REQ-TIMESTAMP",
                TimeUtils.currentTimeMillis().toString()
            )
            header(
                "X-XYKS-REQ-NETWORK-ENV",
                AppInfo.getInstance().getNetworkEnv()
            )
        }
        val newRequest = requestBuilder.build()
        QueryApiFrogLogic.onStatusCode(imageQuality, type)
        return newRequest
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val type = QueryApiFrogLogic.resolveType(request)
        // request 埋点
        val newRequest = if (type != null) {
            insertQueryApiCheck(request, type)
        } else request
        // 执行请求
        val startTime = SystemClock.elapsedRealtime()
        val (response, cost) = chain.proceed(newRequest) to (SystemClock.elapsedRealtime() - startTime)
        // response 埋点
        if (type != null && response.isSuccessful) {
            QueryApiFrogLogic.onResponse(response, type)
        }
        return response
    }
}
