/*
 * Supplies the URI scheme a router matches against or rewrites to.
 */
package app.router

interface SchemeProvider {
    fun scheme(): String
}
