/*
 * Stores one VenLocalConfig as a JSON string in a private preferences file. Writes use synchronous
 * commit calls.
 */
package app.virtualenv

import android.annotation.SuppressLint
import android.content.Context
import com.bramenia.android.vgo.virtual.env.kit.model.VenLocalConfig

@SuppressLint("ApplySharedPref")
internal object VenLocalConfigStore {
    private const val PREF_VENV_CONFIG = "venv_config"

    /**
     * Created on first access to this object. VirtualEnvKit.init must have run by then, because
     * getApplication throws otherwise.
     */
    private val prefs =
        VirtualEnvKit.getApplication().getSharedPreferences("virtualEnvKit", Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().commit()
    }

    fun getConfig(): VenLocalConfig? {
        return JsonUtils.fromJson(prefs?.getString(PREF_VENV_CONFIG, "") ?: "", VenLocalConfig::class.java)
    }


    fun saveConfig(config: VenLocalConfig) {
        prefs.edit().putString(PREF_VENV_CONFIG, JsonUtils.toJson(config)).commit()
    }
}
