package app.webapp.bridge2

import app.jsbridge.WebAppBridge

/**
 * Every parameter except bridge is nullable, so implementations must accept missing values.
 */
interface ShareDelegate {
    fun reportEvent(
        bridge: WebAppBridge,
        title: String?,
        url: String?,
        extra: String?,
        shareNumber: String?,
        extra1: String?
    )
}
