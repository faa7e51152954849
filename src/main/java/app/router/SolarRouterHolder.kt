/*
 * Process-wide holder for the SolarRouterDelegate whose scheme SchemeRouter reads.
 */
package app.router

/**
 * 全局
 */
object SolarRouterHolder {

    private lateinit var solarRouterDelegate: SolarRouterDelegate

    /**
     * Throws UninitializedPropertyAccessException if called before setDelegate.
     */
    fun getDelegate(): SolarRouterDelegate = solarRouterDelegate

    fun setDelegate(solarRouterDelegate: SolarRouterDelegate) {
        this.solarRouterDelegate = solarRouterDelegate
    }
}
