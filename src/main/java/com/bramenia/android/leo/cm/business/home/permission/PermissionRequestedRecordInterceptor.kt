package com.bramenia.android.leo.cm.business.home.permission

import permission.PermissionChecker
import permission.PermissionInterceptor
import app.permission.DeniedPermissionStore

class PermissionRequestedRecordInterceptor : PermissionInterceptor {

    /**
     * 权限被拒后记录到 DeniedPermissionStore
     */
    override fun intercept(chain: PermissionChecker.InterceptorChain) {
        val request = chain.permissionRequest
        val originalOnDenied = request.onDenied
        // The denied callback is wrapped before proceeding, so later interceptors and the checker
        // see the wrapped one; denied entries are recorded first, then the caller's callback runs.
        request.onDenied = {
            it.filterValues { granted -> !granted }.keys.let {
                DeniedPermissionStore.addDeniedPermissions(it.toList())
            }
            originalOnDenied?.invoke(it)
        }

        // Wrapping must happen before this call, or the result would skip the record step.
        chain.proceed()
    }
}
