/*
 * Builds Firebase Dynamic Links for sharing and for invites. A target URL and analytics values go
 * through getShareLongDynamicLink to form a long link, which share and getShareShortDynamicLink
 * then shorten asynchronously. share also shows an activity loading indicator, which either the
 * success path or the failure path hides. Invite links are built separately: an InviteInfo is
 * placed under the "inviterV2" key, serialized, Base64-encoded and put into an "extension" query
 * parameter, the same parameter DeepLinkExtensionHandler decodes.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.base64Encode
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import util.ToastUtils

object ShareDynamicLinkHelper {
    private fun shareLinkCreated(
        shareTo: (String) -> Unit,
        context: FragmentActivity,
        link: ShortDynamicLink
    ) {
        shareTo.invoke(link.shortLink.toString())
        context.hideActivityLoading()
    }

    /**
     * Every failure, whatever its cause, is shown to the user as the network-unavailable message
     * before the loading indicator is hidden.
     */
    private fun showShareError(context: FragmentActivity, it: Exception) {
        ToastUtils.show(getString(StringResourceIds.common_network_unavailable))
        context.hideActivityLoading()
    }

    /**
     * A device id or period that is not a valid number becomes 0L instead of failing, and the
     * result is a plain URL rather than a shortened dynamic link.
     */
    fun createInviteLink(period: String, id: String = ""): String {
        val info = InviteInfo(
            inviterDeviceId = CheckMathDataStore.deviceId.toLongOrNull() ?: 0L,
            inviterUserId = CMUserDelegate.DEFAULT.userId.toLong(),
            period = period.toLongOrNull() ?: 0L,
            inviterIdentification = id
        )

        val extension = mapOf("inviterV2" to info)

        return createDeepLinkWithExtension(extension)
    }

    fun share(
        context: FragmentActivity,
        analyticsParameters: DynamicAnalyticsParameters,
        linkUrl: String,
        shareTo: (String) -> Unit
    ) {
        val deeplink = getShareLongDynamicLink(analyticsParameters, linkUrl)
        // Loading starts before the async request, and both listeners below go through helpers
        // that hide it, so neither outcome leaves it showing.
        context.showActivityLoading("")
        Firebase.dynamicLinks.shortLinkAsync {
            this.longLink = Uri.parse(deeplink)
        }
            .addOnSuccessListener {
                shareLinkCreated(shareTo, context, it)
            }
            .addOnFailureListener {
                showShareError(context, it)
            }
    }

    /**
     * Shortens the link the same way as share but shows no loading indicator or toast; the default
     * callbacks do nothing, so a caller that omits onFail silently ignores errors.
     */
    fun getShareShortDynamicLink(
        analyticsParameters: DynamicAnalyticsParameters,
        url: String,
        onSuccess: (String) -> Unit = {},
        onFail: (Throwable) -> Unit = {}
    ) {
        val deeplink = getShareLongDynamicLink(analyticsParameters, url)

        Firebase.dynamicLinks.shortLinkAsync {
            this.longLink = Uri.parse(deeplink)
        }.addOnSuccessListener {
            onSuccess.invoke(it.shortLink.toString())
        }.addOnFailureListener {
            onFail.invoke(it)
        }
    }

    private fun getShareLongDynamicLink(
        analyticsParameters: DynamicAnalyticsParameters,
        url: String
    ): String {
        return Firebase.dynamicLinks.dynamicLink {
            link = Uri.parse(url)
            // The prefix comes from AppConfig's debug flag, so debug builds produce links on a
            // different domain from release builds.
            domainUriPrefix = getDomainUriPrefix()
            androidParameters("com.bramenia.android.leo.cm") {

            }
            iosParameters("com.vallenix.CheckMath") {
                appStoreId = "YOUR_APP_STORE_ID"
            }
            googleAnalyticsParameters {
                campaign = analyticsParameters.campaign
                source = analyticsParameters.source
                medium = analyticsParameters.medium
            }
            socialMetaTagParameters {
                imageUrl =
                    Uri.parse("https://cdn.example/static-resources/948169330567753728.png")
            }
        }.uri.toString()
    }

    /**
     * Example: mapOf("inviterV2" to info) is serialized with toJsonSafe, Base64-encoded, and
     * appended to the fixed base URL as extension=<encoded> by addParamsToUrl.
     */
    fun createDeepLinkWithExtension(extension: Map<String, Any>): String {
        return "https://www.app.example/".addParamsToUrl {
            put("extension", extension.toJsonSafe().base64Encode())
        }
    }

    fun getDomainUriPrefix(): String {
        return if (AppConfig.instance.isDebug()) {
            "https://links-debug.example/"
        } else {
            "https://links.example/"
        }
    }
}
