/*
 * Routes "/vipPurchaseSuccess" to the purchase success screen and hands over every query parameter
 * of the URI.
 */
package com.bramenia.android.leo.cm.common.router

import android.content.Intent
import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.vip.VipPurchaseSuccessActivity

class VipPurchaseSuccessRouter : CheckmathRouterItem("/vipPurchaseSuccess") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            val params = mutableMapOf<String, String?>()
            // Each parameter name maps to the first value that getQueryParameter returns, so a
            // repeated key keeps only its first value.
            uri.queryParameterNames.forEach {
                params[it] = uri.getQueryParameter(it)
            }
            val context = routerContext.activity
            val intent = Intent(routerContext.activity, VipPurchaseSuccessActivity::class.java)
            // The map is copied into a HashMap, which is Serializable, and is sent under the key
            // "key_param_map".
            intent.putExtra("key_param_map", HashMap(params))
            context.startActivity(intent)
            return true
        }
        return false
    }
}
