/*
 * Lets callers apply the host fallback while the HostFallbackRouter class itself stays internal.
 */
package com.bramenia.android.leo.cm.common.router

import app.router.SchemeHostRouter

@Deprecated("")
fun SchemeHostRouter.wrapWithHostFallback(): SchemeHostRouter {
    return HostFallbackRouter(this)
}
