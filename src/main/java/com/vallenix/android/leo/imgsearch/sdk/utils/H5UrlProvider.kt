/*
 * Builds the URLs for the app's web pages and for a LaTeX formula image service. Each page URL
 * joins ServerUrls.baseUrl with a path that depends on the host environment or on debug flags,
 * then passes it through fillTemplate with ServerUrls.getCommonParams(). The values are computed
 * again on every call or property read, so they follow the current environment and flags.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import app.config.AppConfig
import app.hosts.HostConfig
import app.hosts.ServerUrls
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.utils.ext.fillTemplate
import com.vallenix.android.leo.utils.ext.urlEncode

object H5UrlProvider {
    /**
     * This is a custom getter, so each read builds the URL again from the current baseUrl and
     * common params.
     */
    val introUrl: String
        get() = "${ServerUrls.baseUrl}/leo/h5/checkmath-web-checkpage/intro.html".fillTemplate(
            ServerUrls.getCommonParams()
        )

    val mathAnalysisUrl: String
        get() {
            // The online environment uses the released page; any other environment uses the master
            // build path.
            val path = if (HostConfig.isOnlineEnv()) {
                "/leo/h5/leo-web-native-global/math-analysis.html"
            } else {
                "/leo/h5/leo-web-native-global/master/math-analysis.html"
            }
            return "${ServerUrls.baseUrl}$path".fillTemplate(ServerUrls.getCommonParams())
        }

    fun getLatexImageUrl(formula: String?): String {
        val prefix =
            if (HostConfig.isOnlineEnv()) "https://latex-images.example/latex?decode=false&latex=" else "https://latex-images-test.example/latex?decode=false&latex="
        // The formula is URL-encoded before it is appended; a null formula is rendered by the
        // string template as the text null.
        return "$prefix${formula?.urlEncode()}"
    }

    /**
     * origin is appended to the query as given, without urlEncode, before the template fill.
     */
    fun getSearchUrl(origin: String): String {
        // The staging page is used only in debug builds with resultUsePreUrl set.
        val baseUrl = if (SearchSdkStore.resultUsePreUrl && AppConfig.instance.isDebug()) {
            "/leo/bh5/checkmath-web-search-staging/dist-staging"
        } else {
            "/leo/bh5/checkmath-web-search"
        }
        return "${ServerUrls.baseUrl}$baseUrl/search.html?origin=$origin".fillTemplate(
            ServerUrls.getCommonParams()
        )
    }

    /** A page of the search web app by name ("search" is search.html), with no query of its own. */
    fun getUrl(page: String): String {
        // Uses the same staging-or-release choice as getSearchUrl.
        val baseUrl = if (SearchSdkStore.resultUsePreUrl && AppConfig.instance.isDebug()) {
            "/leo/bh5/checkmath-web-search-staging/dist-staging"
        } else {
            "/leo/bh5/checkmath-web-search"
        }
        // For example, page "result" gives baseUrl plus the chosen path plus "/result.html", with
        // the template then filled.
        return "${ServerUrls.baseUrl}$baseUrl/$page.html".fillTemplate(ServerUrls.getCommonParams())
    }

    fun getTextSearchUrl(queryId: String, isGuide: Boolean): String {
        val baseUrl = if (SearchSdkStore.resultUsePreUrl && AppConfig.instance.isDebug()) {
            "/leo/bh5/checkmath-web-search-staging/dist-staging"
        } else {
            "/leo/bh5/checkmath-web-search"
        }
        // queryId is appended as given, and isGuide is rendered as true or false.
        return "${ServerUrls.baseUrl}$baseUrl/text-search.html?queryId=$queryId&isGuide=$isGuide".fillTemplate(
            ServerUrls.getCommonParams()
        )
    }
}
