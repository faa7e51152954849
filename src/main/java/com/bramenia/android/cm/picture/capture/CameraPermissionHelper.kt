/*
 * Requests the CAMERA permission and runs a stored callback once it is granted. The request goes
 * through the launcher registered on a Fragment; if none was registered, it falls back to
 * PermissionChecker. A denial shows a dialog. Declining in the dialog finishes the activity, while
 * accepting opens the app settings. A lifecycle observer then repeats the request on the next
 * ON_RESUME, so the result is re-checked after the user returns from settings.
 */
package com.bramenia.android.cm.picture.capture

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import permission.PermissionChecker
import app.resources.getResString
import app.res2.StringResourceIds

/**
 * 相机权限管理辅助类
 *
 * 统一封装相机权限申请流程，包括：
 * - ActivityResultLauncher 注册与管理
 * - ON_RESUME 权限重试
 * - 权限被拒后的引导弹窗
 *
 * 使用方式（Fragment 中）：
 * ```
 * val helper = CameraPermissionHelper(requireActivity())
 * helper.registerLauncher(this)
 * helper.checkCameraPermission { launchCamera() }
 * ```
 */
class CameraPermissionHelper(
    private val activity: FragmentActivity
) {
    /** 从系统设置返回时需要重试权限 */
    private var hasPermission = false

    /** 相机权限授予后执行 */
    private var onSuccess: () -> Unit = {}

    /** 相机权限请求 launcher，由 registerLauncher 初始化 */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * 注册相机权限请求回调。
     */
    fun registerLauncher(fragment: Fragment) {
        // Must be called before the fragment is created, as with any registerForActivityResult. It
        // must also be called before checkCameraPermission, or requests use the PermissionChecker
        // path instead.
        permissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onPermissionResult(isGranted)
        }
    }

    /**
     * 发起相机权限申请（在需要 CAMERA 时调用）
     * @param onSuccess 权限授予后执行的回调
     */
    fun checkCameraPermission(onSuccess: () -> Unit) {
        // Stored in a field because both result paths, and the retry on resume, invoke it later.
        this.onSuccess = onSuccess
        // The observer stays idle until updateHasPermission sets the flag, so a normal resume does
        // not trigger a request.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                if (hasPermission) {
                    launchPermissionRequest()
                    // Reset so that each return from settings retries only once.
                    hasPermission = false
                }
            }
        })
        launchPermissionRequest()
    }

    private fun launchPermissionRequest() {
        // launch returns Unit, never null, so the elvis branch runs only when permissionLauncher
        // is null, that is, when registerLauncher was not called.
        permissionLauncher?.launch(Manifest.permission.CAMERA)
            ?: PermissionChecker.Builder()
                .setActivity(activity)
                .addPermission(Manifest.permission.CAMERA)
                .build().request(
                    onAllowed = {
                        FrogManager2.delegate.createLogger().extra("hasCameraPermission", true)
                            .logEvent("cameraPermission")
                        onSuccess.invoke()
                    },
                    onDenied = {
                        showPermissionDeniedDialog()
                    }
                )
    }

    /**
     * Receives the launcher's Boolean result. Both branches lead to the same outcomes as the
     * PermissionChecker path.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            onSuccess.invoke()
        } else {
            showPermissionDeniedDialog()
        }
    }

    /**
     * 权限被拒绝时弹出引导弹窗，引导用户去系统设置开启
     */
    private fun showPermissionDeniedDialog() {
        FrogManager2.delegate.createLogger().logEvent("cameraPermission/popDialog")
        LeoAlertDialog.builder(activity)
            .setTitle(getResString(StringResourceIds.check_permission_title2))
            .setMessage(getResString(StringResourceIds.camera_access_grant_access))
            .setPositiveLabel(getResString(StringResourceIds.check_allow))
            .setNegativeLabel(getResString(StringResourceIds.check_disallow))
            .setOnNegativeClick {
                FrogManager2.delegate.createLogger().logClick("cameraPermission/popDialog/no")
                // Declining closes the whole host activity rather than just the dialog.
                activity.finish()
            }
            .setOnPositiveClick {
                FrogManager2.delegate.createLogger().logClick("cameraPermission/popDialog/yes")
                updateHasPermission()
            }
            .build().showSafely()
    }

    private fun updateHasPermission() {
        // Stores whatever Boolean openAppSettings returns. When it is true, the ON_RESUME observer
        // re-requests the permission once.
        hasPermission = StatusBarUtils.openAppSettings(activity)
    }
}
