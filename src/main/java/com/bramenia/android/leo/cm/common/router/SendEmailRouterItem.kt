/*
 * Handles /sendEmail by starting an email to the value of the address query parameter. Both
 * acceptsExtra and handle require that value to be non-empty.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.vallenix.android.leo.utils.ext.getQueryParamOrDefault
import com.bramenia.android.leo.cm.utils.EmailUtils

class SendEmailRouterItem : CheckmathRouterItem("/sendEmail") {

    override fun acceptsExtra(uri: Uri): Boolean {
        return uri.getQueryParamOrDefault("address", "").isNotEmpty()
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        val address = uri.getQueryParamOrDefault("address", "")
        // The address is checked again here, so a direct call with an empty address returns false
        // instead of sending.
        if (routerContext is ActivityRouterContext && address.isNotEmpty()) {
            EmailUtils.sendEmail(
                activity = routerContext.activity,
                addresses = address
            )
            return true
        }
        return false
    }
}
