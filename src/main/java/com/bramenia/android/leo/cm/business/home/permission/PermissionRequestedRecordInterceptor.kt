package com.bramenia.android.leo.cm.business.home.permission

import permissioncheck.PermissionChecker
import permissioncheck.PermissionInterceptor
import app.permission.DeniedPermissionStore

class PermissionRequestedRecordInterceptor : PermissionInterceptor {

    /**
     * 权限被拒后记录到 DeniedPermissionStore
     */
    override fun intercept(chain: PermissionChecker.Chain) {
        val request = chain.request
        val originalOnResult = request.onResult
        // The result callback is wrapped before proceeding, so later interceptors and the checker
        // see the wrapped one; denied entries are recorded first, then the caller's callback runs.
        request.onResult = {
            it.filterValues { granted -> !granted }.keys.let {
                DeniedPermissionStore.addDeniedPermissions(it.toList())
            }
            originalOnResult?.invoke(it)
        }

        // Wrapping must happen before this call, or the result would skip the record step.
        chain.proceed()
    }
}
