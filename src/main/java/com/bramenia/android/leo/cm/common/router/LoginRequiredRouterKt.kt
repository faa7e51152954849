/*
 * Wraps a scheme-host router so that its routes require a signed-in user.
 */
package com.bramenia.android.leo.cm.common.router

import app.router.SchemeHostRouter

fun SchemeHostRouter.wrapWithLoginRequired(): SchemeHostRouter {
    return LoginRequiredRouter(this)
}
