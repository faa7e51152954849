package app.webapp.bridge

import app.config.AppConfig
import app.webapp.api.AppConfigDelegate

class FeatureSwitchImpl : AppConfigDelegate {
    override val isLoggedIn: Boolean
        get() = AppConfig.isDebug
}
