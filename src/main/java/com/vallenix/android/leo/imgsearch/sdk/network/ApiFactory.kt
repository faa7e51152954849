/*
 * Builds CheckMathApiService against ServerUrls.baseUrl, using an OkHttp client derived from the
 * shared RetrofitFactoryV2 client. The client is created on first use and reused afterwards.
 */
package com.vallenix.android.leo.imgsearch.sdk.network

import app.hosts.ServerUrls
import com.vallenix.android.leo.imgsearch.sdk.network.interceptor.SearchSdkHttpFrogInterceptor
import com.vallenix.android.leo.imgsearch.sdk.network.api.CheckMathApiService
import com.bramenia.cm.network.RetrofitFactoryV2
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

object ApiFactory {

    /**
     * newBuilder keeps the shared client's settings and interceptors and adds
     * SearchSdkHttpFrogInterceptor after them, while the new Dispatcher gives these calls their
     * own queue and concurrency limits.
     */
    private val okHttpClient by lazy {
        RetrofitFactoryV2.okHttpClient
            .newBuilder()
            .dispatcher(Dispatcher())
            .addInterceptor(SearchSdkHttpFrogInterceptor())
            .build()
    }

    fun createCheckMathApiService(): CheckMathApiService {
        return RetrofitFactoryV2
            .create(
                CheckMathApiService::class.java,
                ServerUrls.baseUrl,
                client = okHttpClient
            )
    }
}
