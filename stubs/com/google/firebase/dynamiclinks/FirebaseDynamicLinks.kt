// A stand-in for Firebase Dynamic Links (firebase-dynamic-links and its ktx part), because resolving and shortening links needs Google's service; README.md says how it replaces the served classes.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Reads and builds dynamic links locally. A long dynamic link (`<prefix>?link=<deep link>&apn=…`)
 * carries its deep link in the `link` parameter; no Firebase server exists here, so short links are
 * not made: a "short" link is the long link itself.
 */
class FirebaseDynamicLinks private constructor() {

    /** The deep link carried by the intent's data, or null when it carries none. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        // Only the link parameter of a long link is read, so a short link gives null here, as does
        // a URI that is not hierarchical; Firebase Dynamic Links resolves short links through its
        // server.
        val link = intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")
        return Tasks.forResult(link?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    fun createDynamicLink() = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)

class ShortDynamicLink(val shortLink: Uri?, val previewLink: Uri?)

class DynamicLink(val uri: Uri) {

    class Builder {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        var longLink: Uri? = null
        internal val params = linkedMapOf<String, String>()

        fun buildDynamicLink(): DynamicLink {
            val builder = Uri.parse(domainUriPrefix ?: "").buildUpon()
            link?.let { builder.appendQueryParameter("link", it.toString()) }
            params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
            return DynamicLink(builder.build())
        }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val long = longLink ?: buildDynamicLink().uri
            // The preview link is the same long link, where the service gives a separate preview
            // page.
            return Tasks.forResult(ShortDynamicLink(long, long))
        }
    }

    class AndroidParameters(val packageName: String) {
        class Builder(val packageName: String) {
            var minimumVersion = 0
            var fallbackUrl: Uri? = null
        }
    }

    class IosParameters(val bundleId: String) {
        class Builder(val bundleId: String) {
            var appStoreId: String? = null
        }
    }

    class GoogleAnalyticsParameters {
        class Builder {
            var campaign: String? = null
            var source: String? = null
            var medium: String? = null
        }
    }

    class SocialMetaTagParameters {
        class Builder {
            var title: String? = null
            var description: String? = null
            var imageUrl: Uri? = null
        }
    }
}
