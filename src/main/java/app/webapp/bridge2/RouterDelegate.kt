/*
 * Contract giving Boolean answers for a URL list: canOpen, and open from an activity.
 */
package app.webapp.bridge2

import android.app.Activity

interface RouterDelegate {
    fun canOpen(urls: List<String>): Boolean

    fun open(activity: Activity, urls: List<String>): Boolean
}
