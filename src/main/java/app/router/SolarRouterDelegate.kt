/*
 * Supplies the scheme that SchemeRouter reads each time it matches or routes.
 */
package app.router

interface SolarRouterDelegate {
    fun scheme(): String
}
