/*
 * Stores two persistent values in one private SharedPreferences file and keeps two more only in
 * memory, where they are lost when the process ends. The first-launch calls take a context, while
 * checkSuccessCount fetches the app context on each access.
 */
package config

import android.content.Context
import appcontext.AppContextHolder

/** App-wide config flags kept in SharedPreferences (first launch, check success count, time offset). */
object ConfigHolder {
    private const val PREFS = "config_holder"
    private const val KEY_FIRST_LAUNCH = "first_launch"
    private const val KEY_CHECK_SUCCESS_COUNT = "check_success_count"

    /** Java callers use ConfigHolder.instance. */
    @JvmField
    val instance: ConfigHolder = this

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Defaults to true, so a fresh install reads as a first launch until false is written.
     */
    fun isFirstLaunch(context: Context): Boolean = prefs(context).getBoolean(KEY_FIRST_LAUNCH, true)

    fun setFirstLaunch(context: Context, firstLaunch: Boolean) {
        // apply commits in the background; later reads in this process see the new value at once.
        prefs(context).edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply()
    }

    var checkSuccessCount: Int
        get() = prefs(AppContextHolder.getInstance()).getInt(KEY_CHECK_SUCCESS_COUNT, 0)
        set(value) = prefs(AppContextHolder.getInstance()).edit().putInt(KEY_CHECK_SUCCESS_COUNT, value).apply()

    /** Server time minus local time, in ms; 0 until a server time is known. */
    @Volatile
    var timeOffset: Long = 0L

    /** True when the last NTP sync reached no time server. */
    var ntpFailed: Boolean = false
}
