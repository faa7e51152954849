/*
 * Opens the wrong-book list activity in the leo_cm_wrongbook module for /wrongBook, only from an
 * activity context, copying the uri's origin parameter into the intent.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import com.vallenix.android.leo.utils.ext.getParam
import router.ActivityRouterContext
import router.RouterContext

class WrongBookRouterItem : RouterItem("/wrongBook") {

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext !is ActivityRouterContext) {
            return true
        }
        routerContext.routeToModule("leo_cm_wrongbook", {
            // Read inside the callback and passed on unchanged as the origin extra.
            val origin = uri.getParam("origin")

            val intent = Intent()
                .setClassName(it.packageName, "com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity")
            intent.putExtra("origin", origin)
            it.startActivity(intent)
        })
        return true
    }
}
