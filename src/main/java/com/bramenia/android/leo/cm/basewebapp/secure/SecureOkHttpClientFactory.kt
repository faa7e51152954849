/*
 * Rebuilds a given OkHttpClient so its TLS connections check server certificates with the trust
 * manager from TrustCertificateLoader; the passed client is not modified.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object SecureOkHttpClientFactory {
    fun withTrustManager(okHttpClient: OkHttpClient): OkHttpClient {

        val trustManager: X509TrustManager = TrustCertificateLoader.trustManager
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers and a null random source mean defaults; the same trust manager goes to
        // both the context and the builder.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        return okHttpClient.newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .build()
    }
}
