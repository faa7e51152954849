package app.webapp.bridge

import app.config.AppConfig
import appcontext.AppContextHolder
import app.webapp.api.ModuleInfo

class CheckMathModule : ModuleInfo {
    override fun getModuleName(): String {
        return "CheckMath"
    }

    override fun getChannel(): String {
        return AppConfig.getVersionName(AppContextHolder.getApplication()) ?: ""
    }

}
