package app.webapp.bridge2

/**
 * syncCookies takes no arguments and returns nothing.
 */
interface CookieDelegate {
    fun syncCookies()
}
