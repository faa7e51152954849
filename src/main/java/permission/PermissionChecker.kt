/*
 * Checks a set of runtime permissions for an activity. When any permission is missing, it passes
 * the request through an ordered chain of PermissionInterceptor objects. Builder collects the
 * activity, the permissions and the interceptors without duplicates, and adds a
 * SystemPermissionInterceptor as the last link. request calls onAllowed at once when there is
 * nothing to ask for. Otherwise it wraps the callbacks in a PermissionRequest and starts an
 * InterceptorChain, in which each interceptor calls proceed to pass control to the next one.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.content.ContextCompat
import com.vallenix.permission.android.leo.permission.SystemPermissionInterceptor

/**
 * 权限检查器
 */
class PermissionChecker private constructor(val activity: Activity, val permissions: Array<String>, val interceptors: List<PermissionInterceptor>) {
    /**
     * Carries the permissions and callbacks along the chain. onAllowed and onDenied are var, so an
     * interceptor can replace them before it calls proceed.
     */
    inner class PermissionRequest(
        val permissions: Array<String>,
        var onAllowed: (() -> Unit)?,
        var onDenied: ((Map<String, Boolean>) -> Unit)?,
    )

    inner class InterceptorChain(
        val permissionRequest: PermissionRequest,
        val interceptors: List<PermissionInterceptor>,
    ) {
        private var currentInterceptor: PermissionInterceptor? = null

        private fun nextInterceptor(): PermissionInterceptor? {
            val current = currentInterceptor
            currentInterceptor = if (current == null) {
                // interceptors is never empty here, because the constructor is private and
                // Builder.build always adds the system interceptor.
                interceptors[0]
            } else {
                val idx = interceptors.indexOf(current)
                // The position comes from indexOf, which uses equality and takes the first match.
                // After the last interceptor, getOrNull returns null and proceed does nothing.
                interceptors.getOrNull(idx + 1)
            }
            return currentInterceptor
        }

        fun proceed() {
            nextInterceptor()?.intercept(this)
        }
    }

    /**
     * @param onAllowed 在所有权限都被授予时回调，如果权限已授予，立即回调
     * @param onDenied 存在权限被拒绝时回调
     */
    fun request(onAllowed: (() -> Unit)?, onDenied: ((Map<String, Boolean>) -> Unit)?) {
        if (permissions.isEmpty()) {
            onAllowed?.invoke()
            return
        }

        // Only requests with a missing permission reach the interceptor chain. When all
        // permissions are granted, no interceptor runs.
        if (hasPermissions(activity, *permissions)) {
            onAllowed?.invoke()
        } else {
            val permissionRequest = PermissionRequest(permissions, onAllowed, onDenied)
            InterceptorChain(permissionRequest, interceptors).proceed()
        }
    }

    class Builder {
        private var activity: Activity? = null
        private var permissions = arrayOf<String>()
        private val interceptors = mutableListOf<PermissionInterceptor>()

        fun addPermission(permission: String) = apply {
            // Keeps insertion order and ignores repeats, so adding CAMERA twice stores it only
            // once.
            if (!permissions.contains(permission)) {
                permissions += permission
            }
        }

        fun addPermissions(permissions: Array<String>) = apply {
            permissions.forEach { permission ->
                this.addPermission(permission)
            }
        }

        fun setActivity(activity: Activity) = apply {
            this.activity = activity
        }

        fun addInterceptor(permissionInterceptor: PermissionInterceptor) = apply {
            if (!interceptors.contains(permissionInterceptor)) {
                interceptors.add(permissionInterceptor)
            }
        }

        fun build(): PermissionChecker {
            val activity = activity
                ?: throw IllegalArgumentException("please set host")

            // 系统权限拦截器添加到最后
            interceptors.add(SystemPermissionInterceptor(activity))
            // The builder's own list is passed in, so the chain calls the user's interceptors in
            // the order they were added.
            return PermissionChecker(activity, permissions, interceptors)
        }
    }

    companion object PermissionChecks {
        /**
         * 检查权限是否被允许
         */
        fun hasPermissions(context: Context, vararg perms: String): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true
            }

            // Apps targeting M or later use runtime checks. Older targets go through androidx
            // PermissionChecker.checkSelfPermission instead.
            return if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                // An empty perms array passes all and returns true.
                perms.all {
                    ContextCompat.checkSelfPermission(context, it) == PERMISSION_GRANTED
                }
            } else {
                perms.all {
                    androidx.core.content.PermissionChecker.checkSelfPermission(context, it) == PERMISSION_GRANTED
                }
            }
        }
    }
}
