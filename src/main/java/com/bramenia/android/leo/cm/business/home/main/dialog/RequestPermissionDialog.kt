/*
 * Offers a one-time request for external storage read and write permissions as a guide step. It
 * qualifies only until a persisted flag records the request, and onShow sets that flag before
 * asking.
 */
package com.bramenia.android.leo.cm.business.home.main.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import com.bramenia.android.leo.cm.business.home.permission.PermissionRequestedRecordInterceptor
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.dialog.GuideStrategy
import permission.PermissionChecker

class RequestPermissionDialog : GuideStrategy {

    override fun canShowOn(context: Context, page: String): Boolean {
        return !CheckMathDataStore.homeStoragePermissionRequested
    }

    override fun getIconRes(): Int {
        return 100
    }

    private var requested = false
    /**
     * This is true only while a request started by onShow is still waiting for one of its two
     * callbacks.
     */
    override fun isAvailable(context: Context): Boolean {
        return requested
    }

    override fun onShow(context: Context) {
        if (context is Activity) {
            // The flag is set before the permission check, so the guide is not offered again even
            // when both permissions are already granted. A non-Activity context leaves the flag
            // unset.
            CheckMathDataStore.homeStoragePermissionRequested = true
            val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (!PermissionChecker.hasPermissions(context, *permissions)) {
                // 无论哪个回调结束，都清除请求中标记
                PermissionChecker.Builder().setActivity(context)
                    .addPermissions(permissions)
                    .addInterceptor(PermissionRequestedRecordInterceptor())
                    .build()
                    .request({
                        requested = false
                    }) {
                        requested = false
                    }
                requested = true
            }
        }
    }
}
