/*
 * Rewrites the host of incoming URIs to hostAny, then hands them to the wrapped router.
 */
package app.router

class HostAnyRouter(realRouter: SchemeHostRouter) : HostRewriteRouter(realRouter) {

    override fun host2(): String = "hostAny"
}
