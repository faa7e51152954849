package app.webapp.bridge2

import app.jsbridge.WebAppBridge

/**
 * Every parameter except webApp is nullable, so implementations must accept missing values.
 */
interface ShareDelegate {
    fun share(
        webApp: WebAppBridge,
        title: String?,
        text: String?,
        imageUrl: String?,
        url: String?,
        content: String?
    )
}
