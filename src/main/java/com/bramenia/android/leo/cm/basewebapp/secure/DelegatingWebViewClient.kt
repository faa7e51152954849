/*
 * Wraps another WebViewClient and forwards each overridden callback to it with the same arguments
 * and return value, so the inner client keeps making every decision. The only addition is on
 * renderer loss: the crashed page's activity name and URL parts are first reported to ErrorLogger,
 * and then the inner client decides what happens. Callbacks not overridden here run
 * WebViewClient's own defaults, not the inner client's. The class is open so subclasses can change
 * single callbacks and leave the rest forwarded.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.bramenia.android.cm.log.LOG
import db.ErrorLogger
import java.net.URI

open class DelegatingWebViewClient(private val innerClient: WebViewClient) : WebViewClient() {

    // Reports the crashed page's activity and URL parts
    @RequiresApi(Build.VERSION_CODES.O)
    private fun reportRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) {
        // A view built on a non-Activity context, or a null view, leaves activityName null, and it
        // is stored as an empty string below.
        val activity = view?.context as? Activity
        val activityName = activity?.javaClass?.simpleName

        val properties = mutableMapOf("activityName" to (activityName ?: ""))
        // URI() throws on a malformed URL. The failure is logged and the report is still sent, but
        // it then holds only activityName, because didCrash and the URL parts are set after
        // parsing.
        runCatching {
            val pageUrl = view?.url ?: ""
            val pageURL = URI(pageUrl)

            // A null detail gives the text "null" here rather than leaving the key out.
            properties["didCrash"] = detail?.didCrash().toString()
            properties["pageUrl.scheme"] = pageURL.scheme
            properties["pageUrl.host"] = pageURL.host
            properties["pageUrl.path"] = pageURL.path
            properties["pageUrl.query"] = pageURL.query
        }.onFailure {
            LOG.logInfo("RenderProcessGone", "url decode error", it)
        }

        // A new exception is built on each call, so every renderer loss is reported separately and
        // nothing is thrown to the WebView.
        ErrorLogger.reportError("WebViewRenderProcessGone", properties, Exception("WebViewRenderProcessGone"))

    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // Only the inner client handles load errors; nothing is reported for them here.
        innerClient.onReceivedError(view, errorCode, description, failingUrl)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Reporting runs before delegation, so it happens whatever the inner client returns. Under
        // the WebView contract, a false return lets the system kill the app process.
        reportRenderProcessGone(view, detail)
        return innerClient.onRenderProcessGone(view, detail)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? =
        innerClient.shouldInterceptRequest(view, url)

    /**
     * The deprecated overloads and the request-based overloads are both forwarded, so the inner
     * client's own fallback between them still applies.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        innerClient.shouldOverrideUrlLoading(view, url)


    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        innerClient.onReceivedError(view, request, error)
    }

    /**
     * Returning the inner client's response, or null, decides whether WebView loads the resource
     * itself.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? =
        innerClient.shouldInterceptRequest(view, request)

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        innerClient.shouldOverrideUrlLoading(view, request)

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        innerClient.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * The inner client chooses which of the two messages to send, so the form is resent or
     * dropped.
     */
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        innerClient.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        innerClient.onLoadResource(view, url)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        innerClient.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        innerClient.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        innerClient.onPageStarted(view, url, favicon)
    }

    /**
     * The request is left for the inner client to proceed with, ignore or cancel.
     */
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        innerClient.onReceivedClientCertRequest(view, request)
    }

    /**
     * Credentials for host and realm are supplied, or refused, through the handler by the inner
     * client only.
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        innerClient.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        innerClient.onReceivedHttpError(view, request, errorResponse)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        innerClient.onReceivedLoginRequest(view, realm, account, args)
    }

    /**
     * Whether the page proceeds or is cancelled depends only on what the inner client does with
     * the handler.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        innerClient.onReceivedSslError(view, handler, error)
    }

    /**
     * The inner client must answer through callback; no default response is given here.
     */
    @RequiresApi(Build.VERSION_CODES.O_MR1)
    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        innerClient.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        innerClient.onScaleChanged(view, oldScale, newScale)
    }

    /**
     * The inner client picks which message to send, which decides whether loading stops or
     * continues.
     */
    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        innerClient.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        innerClient.onUnhandledKeyEvent(view, event)
    }

    /**
     * A true result from the inner client keeps the key event from reaching WebView.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean =
        innerClient.shouldOverrideKeyEvent(view, event)
}
