package app.webapp.bridge

import app.config.AppConfig
<<<<<<< HEAD
import app.context.AppContextHolder
import app.webapp.bridge2.ModuleInfo
=======
import appcontext.AppContextHolder
import app.webapp.api.ModuleInfo
>>>>>>> main

class CheckMathModule : ModuleInfo {
    override fun appName(): String {
        return "CheckMath"
    }

    override fun appVersion(): String {
        return AppConfig.getVersionName(AppContextHolder.getApplication()) ?: ""
    }

}
