/*
 * Routes "/communityAskQuestion" to the community question composer and prefills it from the URI.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.vallenix.android.leo.utils.ext.getQueryParamOrDefault
import com.bramenia.android.leo.cm.qa.community.CommunityAskActivity

class CommunityAskQuestionRouter : CheckmathRouterItem("/communityAskQuestion") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        // The text parameter becomes the prefilled question, or an empty string when absent, and
        // origin falls back to "other". Both are read before the context check, so they are parsed
        // even when handle returns false.
        val defaultQuestion = uri.getQueryParamOrDefault("text", "")
        val origin = uri.getQueryParamOrDefault("origin", "other")
        if (routerContext is ActivityRouterContext) {
            CommunityAskActivity.start(routerContext.activity, defaultQuestion, origin = origin)
            return true
        }
        return false
    }
}
