/*
 * Opens the URLs from a push payload through UrlRouter after logging the push key and URLs. handle
 * returns true only when a non-null payload has non-empty URLs that the router accepts.
 */
package com.bramenia.android.leo.cm.business.push

import android.app.Activity

import app.router2.UrlRouter
import com.vallenix.android.solarlegacy.common.util.UrlUtils
import com.bramenia.android.leo.cm.business.entrance.PushPayLoadData
import com.bramenia.android.leo.cm.common.frog.FrogProxy

object PushLinkHandler {
    /**
     * 处理推送跳转，如果无法处理，则返回false
     */
    fun handle(context: Activity, payLoadData: PushPayLoadData?) : Boolean {
        var canHandle = false
        payLoadData?.run {
            FrogProxy.create()
                .extra("key", pushKey)
                .extra("url", pushUrls)
                .log("/debug/checkmath/push")
            canHandle = !pushUrls.isNullOrEmpty() && UrlRouter.canHandleAny(pushUrls)
            if (canHandle) {
                // Tags the URLs with a source parameter built from the push key; for example, key
                // 7 gives "linkPush-7".
                val urls = UrlUtils.addKfParam(pushUrls, String.format("linkPush-%s", pushKey))
                UrlRouter.openAny(context, urls)
            }
        }
        return canHandle
    }
}
