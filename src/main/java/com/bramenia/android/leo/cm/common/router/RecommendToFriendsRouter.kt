/*
 * Handles the recommend-to-friends route: reads origin and rtype from the query, prepares the
 * share dialog with origin, then shows it passing rtype as well.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.getQueryParamOrDefault
import com.bramenia.android.leo.cm.common.dialog.share.RecommendShareDialog
import app.router2.ActivityRouterContext
import app.router2.RouterContext

class RecommendToFriendsRouter : CheckmathRouterItem("/recommendToFriends") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            (routerContext.activity as? AppCompatActivity)?.let { activity ->
                val origin = uri.getQueryParamOrDefault("origin", "")
                val rtype = uri.getQueryParamOrDefault("rtype", "")

                // The dialog is first obtained with an origin-only bundle, and show then gets a
                // fresh bundle plus rtype.
                val args = Bundle()
                args.putString("origin", origin)
                // 新建分享弹框并初始化
                activity.getOrShowDialog(RecommendShareDialog::class.java, args, "")

                // 显示分享弹框
                val recommendShareArgs = Bundle()
                recommendShareArgs.putString("origin", origin)
                RecommendShareDialog.show(activity, recommendShareArgs, rtype)
            }
            // Returns true for any activity context, even when the activity is not an
            // AppCompatActivity and nothing is shown.
            return true
        }

        return false
    }
}
