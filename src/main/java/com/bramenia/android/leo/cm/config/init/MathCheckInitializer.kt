/*
 * Registers a router delegate whose scheme is "checkmath" with SolarRouterHolder whenever init is
 * called.
 */
package com.bramenia.android.leo.cm.config.init

import app.router.SolarRouterDelegate
import app.router.SolarRouterHolder

object MathCheckInitializer {
    fun init() {
        SolarRouterHolder.setDelegate(MathCheckConfig())
    }

    class MathCheckConfig : SolarRouterDelegate {
        override fun scheme(): String = "checkmath"

    }

}
