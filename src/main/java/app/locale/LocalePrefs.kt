/*
 * Reads and writes strings in one private SharedPreferences file, opened with the first context
 * passed in and then cached for every later call. Missing keys read as an empty string, and writes
 * commit synchronously.
 */
package app.locale

import android.content.Context
import android.content.SharedPreferences

object LocalePrefs {
    //存储多语言配置
    private const val SP_NAME = "sp_config.cfg"

    private var prefs: SharedPreferences? = null

    fun getStoredValue(ctx: Context, key: String?): String {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        }
        return prefs!!.getString(key, "") ?: ""
    }

    fun putStoredValue(ctx: Context, key: String?, value: String?) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        }
        prefs!!.edit().putString(key, value).commit()
    }
}
