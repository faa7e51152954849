/*
 * Intercepts main-frame WebView requests whose host contains "leoapp.example" and whose path
 * contains "bh5", fetches them through OkHttp and hands the result back as a WebResourceResponse.
 * All other requests go to the wrapped client through the delegating base class. In release builds
 * the fetch uses a client from SecureOkHttpClientFactory.withTrustManager. In debug builds a
 * LocalDataStore flag chooses between that client and a plain one. Outcomes are recorded in
 * WebAppSecurity, and failures are also logged and reported with certificate-chain details taken
 * from the exception.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.vallenix.android.solarlegacy.common.util.MainHandler
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.common.datasource.LocalDataStore
import com.bramenia.cm.network.AppCookieJar
import app.config.AppConfig
import db.ErrorLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import util.ToastUtils
import app.jsbridge.WebAppBridge
import java.security.cert.CertPathValidatorException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

class LeoSecureWebViewClient(
    val webApp: WebAppBridge,
    val client: WebViewClient
) : DelegatingWebViewClient(client) {

    /**
     * A new client is built on every call, with 30-second connect, read and write timeouts.
     * Redirects are followed only within the same scheme, so an http↔https redirect comes back as
     * a redirect response, and fetchResponse then returns null.
     */
    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(false)
            .cookieJar(CookieJarWrapper(AppCookieJar))
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addNetworkInterceptor(UserAgentInterceptor())
            .build()
    }

    /**
     * 加载已验证过的请求使用的 OkHttp
     */
    private fun loadVerifiedResponse(url: String): WebResourceResponse? {
        return try {
            // apply also runs when fetchResponse returns null for a redirect, so the state is
            // marked verified and the WebView then loads the URL itself.
            fetchResponse(url, okHttpClient = SecureOkHttpClientFactory.withTrustManager(createOkHttpClient())).apply {
                LOG.logInfo("LeoSecureWebViewClient", "******** 证书校验通过: $url ********")
                WebAppSecurity.setVerifyState(webApp, true)
            }
        } catch (e: Exception) {
            // Any exception, whether from wrapping the client or from the fetch, ends here.
            // Returning null leaves the load to the WebView.
            onVerifyFailed(e, url)
            null
        }
    }

    /**
     * 使用 okhttp 请求并构造 response
     */
    private fun fetchResponse(url: String, okHttpClient: OkHttpClient): WebResourceResponse? {
        val call = okHttpClient.newCall(Request.Builder().url(url).build())
        // The call is synchronous, which is allowed because WebView calls shouldInterceptRequest
        // off the main thread.
        val response = FirebasePerfOkHttpClient.execute(call)
        if (response.isRedirect) {
            return null
        }
        // The MIME type guessed from the URL extension is kept only when there is no usable
        // Content-Type header.
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        var encoding = "utf-8"
        response.header("Content-Type")?.let { contentTypeHeader ->
            if (contentTypeHeader.isEmpty()) return@let
            // For "text/javascript;charset=utf-8" the MIME type becomes "text/javascript" and the
            // encoding "utf-8". With three or more ";" parts only the MIME type is taken and the
            // encoding stays "utf-8".
            if (contentTypeHeader.contains(";")) {
                // ";" 隔开, 如 : Content-Type: text/javascript;charset=utf-8
                val values = contentTypeHeader.split(";").toTypedArray()
                mimeType = values[0]
                val charset = values[1].trim().split("=").toTypedArray()
                if (values.size == 2 && charset[0].trim().lowercase() == "charset") {
                    encoding = charset[1].trim()
                }
            } else {
                mimeType = contentTypeHeader
            }
        }
        return WebResourceResponse(
            mimeType, encoding, response.body()!!.byteStream()
        ).apply {
            // Only the first value of each header name is passed to the WebView.
            responseHeaders = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
            // A 200 response always gets "OK". Other codes get the server's message, or "OK" if it
            // is empty, because the platform rejects an empty reason phrase.
            setStatusCodeAndReasonPhrase(
                response.code(), response.message().takeIf { it.isNotEmpty() && response.code() != 200 } ?: "OK"
            )
        }
    }

    /**
     * 加载未验证过的请求使用的 OkHttp
     */
    private fun loadUnverifiedResponse(url: String): WebResourceResponse? {
        return try {
            fetchResponse(url, createOkHttpClient()).apply {
                WebAppSecurity.setVerifyState(webApp, true)
            }
        } catch (e: Exception) {
            onVerifyFailed(e, url)
            null
        }
    }

    /**
     * 是否需要校验的 URL
     */
    private fun isVerifiableUrl(url: String): Boolean {
        // A URL with no host passes this check. Only a host that is present and lacks the
        // substring excludes the URL.
        val host = Uri.parse(url).host
        if (host != null && !host.contains("leoapp.example")) {
            // 不在 host 范围内
            return false
        }
        val path = Uri.parse(url).path ?: return true
        if (!path.contains("bh5")) {
            // 不是 Leo 资源
            return false
        }
        return true
    }

    /**
     * 校验失败的处理
     */
    private fun onVerifyFailed(e: Exception, url: String) {
        LOG.logError("LeoSecureWebViewClient", "******** 证书校验失败: $url ********", e)
        WebAppSecurity.setVerifyState(webApp, false)
        // The toast is posted to the main thread because this runs on the WebView's request
        // thread.
        if (AppConfig.isDebug()) {
            MainHandler.post { ToastUtils.showToast("证书校验失败") }
        }
        // A failure while reading the certificates still lets reporting continue, using an empty
        // map.
        val certificateInfo = try {
            retrieveCertificateInException(e)
        } catch (e: Exception) {
            emptyMap()
        }
        // Failures in analytics or reporting are swallowed so that the ErrorLogger call below
        // still runs.
        try {
            val map: Map<String, String?> = certificateInfo + mapOf(
                "load_url" to url,
                "error" to e.javaClass.simpleName,
                "error_msg" to e.message
            )
            FrogManager2.delegate.createLogger().apply { map.forEach { extra(it.key, it.value) } }
                .logEvent("leoSecureWebViewClient/verifyFail")
            WebAppSecurity.reportVerifyFail(webApp, map)
        } catch (_: Throwable) {
            // do nothing
        }
        // This map carries no error or error_msg keys. The exception itself is passed instead.
        ErrorLogger.instance.log("证书校验失败", certificateInfo + mapOf("url" to url), e)
    }

    /**
     * 获取证书在 ca 链的信息
     */
    private fun retrieveCertificateInException(exception: Exception): Map<String, String> {
        val result = HashMap<String, String>()
        var throwable: Throwable? = exception
        // Walks the cause chain and stops after the first CertPathValidatorException whose path
        // holds X.509 certificates.
        while (throwable != null) {
            if (throwable is CertPathValidatorException) {
                val path = throwable.certPath
                // Values are appended rather than replaced, so they build up across earlier
                // exceptions in the chain whose paths held no X.509 certificate.
                result["CertType"] = (result["CertType"] ?: "") + path.type
                val certificates = path.certificates
                result["CertPathType"] = (result["CertPathType"] ?: "") + certificates.joinToString(prefix = "[", postfix = "]") {
                    "${it.type}(${it.javaClass.simpleName})"
                }
                if (certificates.none { it is X509Certificate }) {
                    throwable = throwable.cause
                    continue
                }
                val x509Certificates = certificates.filterIsInstance<X509Certificate>()
                // For three certificates, index 0 is stored as Current, index 2 as Root and index
                // 1 as "Index[2]". With a single certificate only the Current keys are set,
                // because the first branch matches index 0.
                x509Certificates.forEachIndexed { i, x509 ->
                    when (i) {
                        0 -> {
                            result["CurrentIssuerDN"] = x509.issuerDN.toString()
                            result["CurrentSubjectDN"] = x509.subjectDN.toString()
                        }
                        x509Certificates.lastIndex -> {
                            result["RootIssuerDN"] = x509.issuerDN.toString()
                            result["RootSubjectDN"] = x509.subjectDN.toString()
                        }
                        else -> {
                            result["Index[${i + 1}]IssuerDN"] = x509.issuerDN.toString()
                            result["Index[${i + 1}]SubjectDN"] = x509.subjectDN.toString()
                        }
                    }
                }
                break
            }
            throwable = throwable.cause
        }
        return result
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Without a view or request nothing is intercepted.
        if (view == null || request == null) {
            return null
        }
        val url = request.url.toString()

        // Subresources and URLs outside the checked set are handled by the wrapped client.
        if (!request.isForMainFrame || !isVerifiableUrl(url)) {
            LOG.logInfo("LeoSecureWebViewClient", "shouldInterceptRequest 不校验: main: ${request.isForMainFrame} ${request.url}")
            return super.shouldInterceptRequest(view, request)
        }

        // In debug builds the stored flag decides whether the trust-manager client is used.
        if (AppConfig.isDebug()) {
            return if (LocalDataStore.enableBh5CheckWhenNotOnline2) {
                LOG.logInfo("LeoSecureWebViewClient", "shouldInterceptRequest 测试包开启校验: ${request.url}")
                loadVerifiedResponse(url)
            } else {
                LOG.logInfo("LeoSecureWebViewClient", "shouldInterceptRequest 测试包已关闭校验: ${request.url}")
                loadUnverifiedResponse(url)
            }
        }

        LOG.logInfo("LeoSecureWebViewClient", "shouldInterceptRequest ******** 开始校验: ${request.url} ********")
        return loadVerifiedResponse(url)
    }

    companion object
}
