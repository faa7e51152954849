/*
 * Builds the URLs of the wrong book's web pages (list, search and text search). Each one is
 * baseUrl plus a page path with time and from query values. fillTemplate then fills the result
 * with ServerUrls.getCommonParams().
 */
package com.bramenia.android.leo.cm.business.wrongbook

import app.hosts.ServerUrls
import com.vallenix.android.leo.utils.ext.fillTemplate

object WrongBookH5Urls {

    /** 错题本页面 */
    fun buildErrorBookUrl(origin: String, time: String): String {
        // Example: origin "home" and time "123" give baseUrl +
        // ".../errorbook.html?time=123&from=home" before the common params are filled in.
        return (ServerUrls.baseUrl + "/leo/bh5/checkmath-web-errorbook/errorbook.html?time=$time&from=$origin").fillTemplate(
            ServerUrls.getCommonParams()
        )
    }

    /** 错题本搜索页面 */
    fun buildErrorBookSearchUrl(origin: String, time: String): String {
        return (ServerUrls.baseUrl + "/leo/bh5/checkmath-web-errorbook/errorbook-search.html?time=$time&from=$origin").fillTemplate(
            ServerUrls.getCommonParams()
        )
    }

    /** 错题本文本搜索页面 */
    fun buildErrorBookTextSearchUrl(origin: String, time: String): String {
        return (ServerUrls.baseUrl + "/leo/bh5/checkmath-web-errorbook/errorbook-text-search.html?time=$time&from=$origin").fillTemplate(
            ServerUrls.getCommonParams()
        )
    }
}
