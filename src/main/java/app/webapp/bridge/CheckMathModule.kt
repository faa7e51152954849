/*
 * Reports a fixed app name and the app's version name, which is empty when AppConfig returns null.
 */
package app.webapp.bridge

import app.config.AppConfig
import appcontext.AppContextHolder
import app.webapp.bridge2.ModuleInfo

class CheckMathModule : ModuleInfo {
    override fun appName(): String {
        return "CheckMath"
    }

    override fun appVersion(): String {
        return AppConfig.getVersionName(AppContextHolder.getApplication()) ?: ""
    }

}
