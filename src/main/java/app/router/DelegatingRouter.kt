/*
 * Base for wrappers around another router; the host comes from the wrapped router unless
 * overridden.
 */
package app.router

abstract class DelegatingRouter(
    open val realRouter: SchemeHostRouter
) : SchemeHostRouter {

    override fun host2(): String = realRouter.host2()
}
