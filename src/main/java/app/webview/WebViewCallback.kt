/*
 * Receives page-load events in order: start, then error or success, then finish.
 */
package app.webview

/**
 * Told of a page's loading by a WebView set up with defaultConfig (app/virtualenv/WebViewUtils).
 */
interface WebViewCallback {
    fun onPageStarted()

    /** The page finished with no error since it started. */
    fun onLoadSuccess()

    fun onPageFinished()

    fun onReceivedError(errorCode: Int)
}
