package modules

import android.app.Application
import service.locator.ServiceLocator

/**
 * Starts the modules that the app includes: their implementations are registered through
 * ServiceRegistryHelper, and the registry is loaded here, during start, so that the first resolve
 * on a screen does not pay for it.
 */
object ModuleInitializer {

    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
        // Touching the object runs its init block, which loads every registered service.
        ServiceLocator
    }
}
