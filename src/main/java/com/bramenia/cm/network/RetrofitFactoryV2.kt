/*
 * Builds Retrofit services on top of one shared OkHttp client. That client is created lazily on
 * first use, with 30-second timeouts, a shared connection pool, TLS from the platform trust
 * manager and a fixed interceptor chain. create() derives a separate client for each service, from
 * the caller's client or the shared one, and adds a Cronet interceptor to it. It then registers
 * converter factories in three groups: the defaults, then caller factories wrapped in
 * CustomizeConverterFactory, then optional format factories.
 */
package com.bramenia.cm.network

import com.google.gson.GsonBuilder
import com.bramenia.cm.network.converter.CheckResultConverterFactory
import com.bramenia.cm.network.converter.CustomizeConverterFactory
import com.bramenia.cm.network.converter.DecodingResponseConverterFactory
import com.bramenia.cm.network.converter.EmptyBodyConverterFactory
import com.bramenia.cm.network.converter.EncodingRequestConverterFactory
import com.bramenia.cm.network.converter.GsonAdapterConverterFactory
import com.bramenia.cm.network.converter.MoshiAnnotationConverterFactory
import com.bramenia.cm.network.converter.ProtoAnnotationConverterFactory
import com.bramenia.cm.network.converter.ReportWrapper
import com.bramenia.cm.network.converter.ScalarAnnotationConverterFactory
import com.bramenia.cm.network.rncronet.CronetInterceptor
import client.toBuilder
import app.hosts.HostConfig
import json.moshi.MoshiProvider
import network.addNetworkLimit
import network2.CommonParamsInterceptor
import network2.CookieInterceptor
import network2.ErrorInterceptor
import network2.FrogLogInterceptor
import network2.HeaderInterceptor
import network2.InterceptorChainManager
import network2.Logger
import network2.NetworkCheckInterceptor
import network2.SignInterceptor
import network2.UserAgentInterceptor
import app.virtualenv.VirtualEnvKit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.internal.Util
import okhttp3.internal.platform.Platform
import retrofit2.Converter
import retrofit2.Retrofit
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object RetrofitFactoryV2 {
    val connectionPool = ConnectionPool()

    /**
     * Must stay above sslSocketFactory, because object properties initialize top to bottom and
     * createSslSocketFactory would otherwise see it uninitialized.
     */
    private val trustManager = Util.platformTrustManager()

    val sslSocketFactory = createSslSocketFactory(trustManager)

    /**
     * Added last among the shared client's application interceptors, so it runs after all the ones
     * listed before it.
     */
    val containerInterceptor = InterceptorChainManager()

    val okHttpClient: OkHttpClient by lazy {
        // Application interceptors run in the order added, once per call. NetworkCheckInterceptor
        // is a network interceptor instead, so it runs for each network request after every
        // application interceptor.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectionPool(connectionPool)
            .sslSocketFactory(sslSocketFactory, trustManager)
            .addInterceptor(UserAgentInterceptor())
            .addNetworkLimit()
            .addInterceptor(CommonParamsInterceptor())
            .addNetworkInterceptor(NetworkCheckInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(VirtualEnvKit.instance.interceptor)
            .addInterceptor(ErrorInterceptor())
            .addInterceptor(SignInterceptor())
            .addInterceptor(FrogLogInterceptor())
            .addInterceptor(CookieInterceptor())
        builder
            .addInterceptor(containerInterceptor)
            .toBuilder
            .build()
    }

    /**
     * Retrofit asks factories in registration order and uses the first that returns a converter,
     * so these get first choice for every service.
     */
    private val defaultConverterFactoryList: List<Converter.Factory> by lazy {
        listOf(
            ReportWrapper(),
            CheckResultConverterFactory(),
            EmptyBodyConverterFactory(),
            DecodingResponseConverterFactory.create(),
            EncodingRequestConverterFactory.create()
        )
    }

    /**
     * Both parsers are set lenient, so they accept JSON that strict mode rejects.
     */
    private val optionalConverterFactoryList: List<Converter.Factory> by lazy {
        val gson = GsonBuilder()
            .setLenient()
            .create()
        val moshi = MoshiProvider.createMoshi()
        listOf(
            ScalarAnnotationConverterFactory(),
            ProtoAnnotationConverterFactory(),
            GsonAdapterConverterFactory(gson = gson),
            MoshiAnnotationConverterFactory(moshi).enableLenient()
        )
    }

    /**
     * An empty object compiles only because Logger has no abstract members; being a var, it can be
     * replaced at runtime.
     */
    var logger: Logger = object : Logger {}

    /**
     * The baseUrl default is evaluated on each call, so it reflects HostConfig at creation time.
     * For example, create(Api::class.java) uses the shared client plus CronetInterceptor, while
     * passing client = c uses c instead. The singleton stays unchanged either way, because
     * newBuilder builds a separate client.
     */
    fun <T : Any> create(
        service: Class<T>,
        baseUrl: String = with(HostConfig) { getApiDomain().ensureHttps() },
        customizeConvertFactoryList: List<Converter.Factory> = emptyList(),
        /** 默认值设为 null，避免覆盖单例。 */
        client: OkHttpClient? = null
    ): T = Retrofit.Builder()
        .client((client ?: okHttpClient).newBuilder().addInterceptor(CronetInterceptor()).build())
        .addConverterFactories(defaultConverterFactoryList)
        .addConverterFactories(customizeConvertFactoryList.map {
            // Wrapping places caller factories after the defaults and before the optional ones.
            CustomizeConverterFactory(it)
        })
        .addConverterFactories(optionalConverterFactoryList)
        .baseUrl(baseUrl)
        .build()
        .create(service)

    /**
     * Null key managers and a null random source fall back to the provider defaults; only the
     * trust manager is set explicitly.
     */
    private fun createSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory = try {
        val sslContext = Platform.get().sslContext
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        sslContext.socketFactory
    } catch (e: GeneralSecurityException) {
        throw AssertionError("No System TLS", e) // The system has no TLS. Just give up.
    }
}
