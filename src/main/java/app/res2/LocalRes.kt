/*
 * Resolves a URL through ResourceRegistry to a raw resource id and builds an android.resource URI
 * from that id.
 */
package app.res2

import android.content.Context

data class LocalRes(
    val url: String
) {
    val isMapped: Boolean
        get() = ResourceRegistry.findResourceId(url) != null && ResourceRegistry.findResourceId(url) != 0

    val resourceId: Int
        get() = ResourceRegistry.findResourceId(url) ?: 0

    fun toAndroidUri(context: Context): String {
        // An unmapped URL gives id 0, so the URI then ends in /0.
        return "android.resource://${context.packageName}/$resourceId"
    }
}
