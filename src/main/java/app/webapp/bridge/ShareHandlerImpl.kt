/*
 * Implements ShareDelegate with a share method that receives the page's share fields and takes no
 * action.
 */
package app.webapp.bridge

import app.jsbridge.WebAppBridge
import app.webapp.bridge2.ShareDelegate

class ShareHandlerImpl : ShareDelegate {
    override fun share(
        webApp: WebAppBridge,
        title: String?,
        text: String?,
        imageUrl: String?,
        url: String?,
        content: String?
    ) {
    }

}
