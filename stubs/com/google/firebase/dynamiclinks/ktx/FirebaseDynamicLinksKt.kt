// A stand-in for Firebase Dynamic Links' ktx part (firebase-dynamic-links-ktx), because it is not served.
package com.google.firebase.dynamiclinks.ktx

import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

fun FirebaseDynamicLinks.dynamicLink(init: DynamicLink.Builder.() -> Unit): DynamicLink =
    createDynamicLink().apply(init).buildDynamicLink()

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> =
    createDynamicLink().apply(init).buildShortDynamicLink()

fun DynamicLink.Builder.androidParameters(packageName: String, init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    val p = DynamicLink.AndroidParameters.Builder(packageName).apply(init)
    params["apn"] = p.packageName
    if (p.minimumVersion > 0) params["amv"] = p.minimumVersion.toString()
    p.fallbackUrl?.let { params["afl"] = it.toString() }
}

/**
 * Copies only the bundle id and App Store id; the library keeps every iOS setting made in init.
 */
fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    val p = DynamicLink.IosParameters.Builder(bundleId).apply(init)
    params["ibi"] = p.bundleId
    p.appStoreId?.let { params["isi"] = it }
}

/**
 * Drops the term and content set in init, which the library keeps.
 */
fun DynamicLink.Builder.googleAnalyticsParameters(init: DynamicLink.GoogleAnalyticsParameters.Builder.() -> Unit) {
    val p = DynamicLink.GoogleAnalyticsParameters.Builder().apply(init)
    p.source?.let { params["utm_source"] = it }
    p.medium?.let { params["utm_medium"] = it }
    p.campaign?.let { params["utm_campaign"] = it }
}

fun DynamicLink.Builder.socialMetaTagParameters(init: DynamicLink.SocialMetaTagParameters.Builder.() -> Unit) {
    val p = DynamicLink.SocialMetaTagParameters.Builder().apply(init)
    p.title?.let { params["st"] = it }
    p.description?.let { params["sd"] = it }
    p.imageUrl?.let { params["si"] = it.toString() }
}
