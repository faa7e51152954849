/*
 * Single flag that the web app reads to choose debug behaviour.
 */
package app.webapp.bridge2

/**
 * Tells the web app whether the app runs as a debug build (SSL errors pass, WebView debugging on).
 */
interface AppConfigDelegate {
    fun isDebugMode(): Boolean
}
