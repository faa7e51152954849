/*
 * Implements RouterDelegate by forwarding both the open check and the open call to UrlRouter and
 * returning its results unchanged.
 */
package app.webapp.bridge

import android.app.Activity
import app.router2.UrlRouter
import app.webapp.bridge2.RouterDelegate

class RouterDelegateImpl : RouterDelegate {
    override fun canOpen(urls: List<String>): Boolean {
        return UrlRouter.canHandleAny(urls)
    }

    override fun open(activity: Activity, urls: List<String>): Boolean {
        return UrlRouter.openAny(activity, urls)
    }

}
