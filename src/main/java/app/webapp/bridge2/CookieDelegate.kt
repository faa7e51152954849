package app.webapp.bridge2

/**
 * onComplete takes no arguments, so completion carries no result or error.
 */
interface CookieDelegate {
    fun onComplete()
}
