/*
 * The switch is kept in private shared preferences and read on every access. A change made with
 * setEnabled therefore shows at the next read.
 */
package debug

import android.content.Context
import app.config.AppConfig
import appcontext.AppContextHolder

/**
 * Whether the debug tools (virtual environments with their host rewrite, web debugging) are on:
 * a saved switch, which defaults to on in debug builds only.
 */
object DebugSwitch {
    private const val PREFS_NAME = "cm-debug-switch"
    private const val KEY_ENABLED = "enabled"

    /**
     * When no context is held yet, the build type alone decides. Once a value is saved, it
     * overrides the build type.
     */
    val isEnabled: Boolean
        get() = AppContextHolder.getContext()
            ?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ?.getBoolean(KEY_ENABLED, AppConfig.isDebug())
            ?: AppConfig.isDebug()

    fun setEnabled(context: Context, enabled: Boolean) {
        // apply writes to disk in the background but updates the in-memory preferences at once.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply()
    }
}
