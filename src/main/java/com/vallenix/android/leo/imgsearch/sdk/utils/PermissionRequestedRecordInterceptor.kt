/*
 * Wraps a request's onDenied so that the permissions with a false result are recorded in
 * DeniedPermissionStore before the original callback, if any, runs. The wrap has to happen before
 * proceed().
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import app.permission.DeniedPermissionStore
import permission.PermissionChecker
import permission.PermissionInterceptor

class PermissionRequestedRecordInterceptor : PermissionInterceptor {
    override fun intercept(chain: PermissionChecker.InterceptorChain) {
        val request = chain.permissionRequest
        val onPermissionDenied = request.onDenied
        request.onDenied = {
            val deniedPermissions = it.filter { it.value == false }.map { it.key }
            DeniedPermissionStore.addDeniedPermissions(deniedPermissions)
            onPermissionDenied?.invoke(it)
        }
        chain.proceed()
    }
}
