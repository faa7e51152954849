/*
 * Lets the wrapped router accept native-scheme URIs by rewriting native to its own scheme first.
 */
package app.router

class NativeRouter(
    realRouter: SchemeHostRouter
) : SchemeRewriteRouter(realRouter) {

    override fun scheme(): String = "native"

}
