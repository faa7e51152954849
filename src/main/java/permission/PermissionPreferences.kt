package permission

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/** Keeps, in the app's own preferences, the permissions the user has denied, in the order denied. */
object PermissionPreferences {
    private const val KEY_DENIED = "denied_permissions"

    private val preferences: SharedPreferences
        get() = AppContextHolder.getAppContext().getSharedPreferences("leo_permission", Context.MODE_PRIVATE)

    fun getDeniedPermissions(): List<String> =
        preferences.getString(KEY_DENIED, null)?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList()

    fun setDeniedPermissions(permissions: List<String>) {
        preferences.edit().putString(KEY_DENIED, permissions.joinToString("\n")).apply()
    }
}
