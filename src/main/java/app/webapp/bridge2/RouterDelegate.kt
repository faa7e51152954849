package app.webapp.bridge2

import android.app.Activity

/**
 * Both methods take a URL list; the Activity variant adds the hosting Activity.
 */
interface RouterDelegate {
    fun shouldInterceptUrls(urls: List<String>): Boolean

    fun shouldInterceptUrlsInActivity(activity: Activity, urls: List<String>): Boolean
}
