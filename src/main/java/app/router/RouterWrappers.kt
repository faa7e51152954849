/*
 * Extension shortcuts that wrap a router in HostAnyRouter, NativeRouter or SchemeRouter; the
 * results can be wrapped again.
 */
package app.router

fun SchemeHostRouter.wrapHostAny(): SchemeHostRouter = HostAnyRouter(this)

fun SchemeHostRouter.wrapNative(): SchemeHostRouter = NativeRouter(this)

fun SchemeHostRouter.wrapScheme(): SchemeHostRouter = SchemeRouter(this)
