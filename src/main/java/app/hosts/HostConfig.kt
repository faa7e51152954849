/*
 * Chooses the API, portal and image hosts for the online or test environment. isOnlineEnv decides
 * which one, and it is read as the default argument each time a getter runs without an explicit
 * flag.
 */
package app.hosts

import app.config.AppConfig
import com.bramenia.cm.network.CmNetConfig

object HostConfig {
    fun String.ensureHttps() =
        if (startsWith("https", true)) this else "https://$this"


    fun getImageDomain():String{
        return "images.static-content.example"
    }

    @JvmOverloads
    fun getApiDomain(isOnline: Boolean = isOnlineEnv()): String =
        if (isOnline) "api.solver-service.example" else "api-test.solver-service.example"

    fun getTopLevelDomain(isOnline: Boolean) = if (isOnline) "example" else "test.example"


    @JvmOverloads
    fun getPortalHost(isOnline: Boolean = isOnlineEnv()) =
        "portal.edu-host." + getTopLevelDomain(isOnline)


    /** The host Cronet is told speaks QUIC: the API host. */
    fun getQuicHost(): String = getApiDomain()

    @JvmStatic
    fun isOnlineEnv(): Boolean {
        // Release builds are always online. Debug builds are online only when CmNetConfig reports
        // the mode "online".
        return !AppConfig.isDebug()
                || CmNetConfig.getMode() == "online"
    }
}
