/*
 * Reports debug mode to the web layer directly from AppConfig.
 */
package app.webapp.bridge

import app.config.AppConfig
import app.webapp.bridge2.AppConfigDelegate

class FeatureSwitchImpl : AppConfigDelegate {
    override fun isDebugMode(): Boolean = AppConfig.isDebug()
}
