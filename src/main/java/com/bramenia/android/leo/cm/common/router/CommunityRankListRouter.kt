/*
 * Routes "/communityRankList" to the community ranking screen and forwards the tabName query
 * parameter.
 */
package com.bramenia.android.leo.cm.common.router

import android.content.Intent
import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.qa.community.rank.CommunityRankActivity

class CommunityRankListRouter : CheckmathRouterItem("/communityRankList") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        val tabName = uri.getQueryParameter("tabName")
        if (routerContext is ActivityRouterContext) {
            val context = routerContext.activity
            val intent = Intent(routerContext.activity, CommunityRankActivity::class.java)
            // The value is stored under the extra key "tab_name" and is put as null when the URI
            // has no tabName.
            intent.putExtra("tab_name", tabName)
            context.startActivity(intent)
            return true
        }
        return false
    }
}
