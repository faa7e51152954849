/*
 * Builds a short dynamic link for the web page. It reads deeplinkURL plus optional analytics
 * source, medium and campaign, and any of the three that are absent become empty strings.
 * ShareDynamicLinkHelper returns the link as the success extra, or its failure message is sent as
 * an error.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.common.dynamiclinks.DynamicAnalyticsParameters
import com.bramenia.android.leo.cm.common.dynamiclinks.ShareDynamicLinkHelper
import webappcallback.sendError
import webappcallback.sendSuccess

class GetDynamicLink: WebAppCommand {
    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        try {
            val deepLink = params?.get("deeplinkURL") as? String
            val analyticsSource = params?.get("analyticsSource") as? String
            val analyticsMedium = params?.get("analyticsMedium") as? String
            val analyticsCampaign = params?.get("analyticsCampaign") as? String

            val analyticsParameters = DynamicAnalyticsParameters(
                campaign = analyticsCampaign ?: "",
                source = analyticsSource ?: "",
                medium = analyticsMedium ?: ""
            )
            // A missing deeplinkURL throws at deepLink!! before the request starts, and the catch
            // below reports it. Failures that the helper reports later arrive through onFail
            // instead. Both paths fall back to "unknown error" when there is no message.
            ShareDynamicLinkHelper.getShareShortDynamicLink(
                analyticsParameters = analyticsParameters,
                url = deepLink!!,
                onSuccess = {
                    sendSuccess(webApp, params?.getTrigger(), extra = it)
                }, onFail = {
                    sendError(webApp, params?.getTrigger(), it.message ?: "unknown error")
                })
        } catch (e: Throwable) {
            sendError(webApp, params?.getTrigger(), e.message ?: "unknown error")
        }
    }

    override fun name(): String {
        return "CheckMath_getDynamicLink"
    }
}
