package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.hosts.ServerUrls
import app.router.BaseRouter
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.vallenix.android.leo.utils.ext.fillTemplate
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity

class OpenWebViewRouterItem : BaseRouter("/openWebView"){

    override fun host2(): String {
        return "hostAny"
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        val title = uri.getQueryParameter("title")
        val webUrl = uri.getQueryParameter("url")
        if (!webUrl.isNullOrBlank() && routerContext is ActivityRouterContext) {
            val hideNavigation = uri.getBooleanQueryParameter("hideNavigation", false)
            val hideStatusBar = uri.getBooleanQueryParameter("hideStatusBar", false)
                    || uri.getBooleanQueryParameter("immerseStatusBar", false)
            val autoHideLoading = uri.getBooleanQueryParameter("autoHideLoading", true)
            CMSimpleWebActivity.start(
                routerContext.activity,
                // Only the app's own pages get the common parameters; an outside page opens as given.
                if (webUrl.startsWith("${ServerUrls.baseUrl}/")) webUrl.fillTemplate(ServerUrls.getCommonParams()) else webUrl,
                title,
                hideNavigation,
                hideStatusBar,
                autoHideLoading
            )
            return true
        }
        return false
    }
}
