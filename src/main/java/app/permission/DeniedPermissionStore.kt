/*
 * Merges newly denied permissions into the stored list, skipping duplicates and keeping the
 * existing order, then writes the whole list back.
 */
package app.permission

import permission.PermissionPreferences

/**
 * 被拒绝权限本地存储
 */
object DeniedPermissionStore {
    fun addDeniedPermissions(deniedPermissions: List<String>) {
        val temp = PermissionPreferences.getDeniedPermissions().toMutableList()
        for (item in deniedPermissions) {
            if (temp.contains(item)) {
                continue
            }
            temp.add(item)
        }
        PermissionPreferences.setDeniedPermissions(temp)
    }
}
