/*
 * Accepts URIs in the delegate's scheme, read from SolarRouterHolder on every call, so setDelegate
 * must run first.
 */
package app.router

class SchemeRouter(
    realRouter: SchemeHostRouter
) : SchemeRewriteRouter(realRouter) {
    override fun scheme(): String = SolarRouterHolder.getDelegate().scheme()
}
