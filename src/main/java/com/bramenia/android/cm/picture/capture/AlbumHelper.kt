package com.bramenia.android.cm.picture.capture

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permission.PermissionChecker
import app.resources.getResString
import app.res2.StringResourceIds
import util.ToastUtils

/**
 * 相册选图 Helper
 *
 * 负责权限申请、系统图片选择器等业务流程。
 *
 * 上层持有方式：
 * ```
 * private val albumHelper = AlbumHelper().apply { bindActivity(this@MyActivity) { uri -> ... } }
 * albumHelper.pickFromAlbum()
 * ```
 */
class AlbumHelper {

    /**
     * Set by bindActivity or bindFragment; while null, requestStoragePermission does nothing, so
     * pickFromAlbum before binding never prompts or opens a picker.
     */
    private var activity: Activity? = null
    private var pickImageLauncher: ActivityResultLauncher<String>? = null
    private var onSuccess: (Uri) -> Unit = {}

    /**
     * 绑定 Activity，注册 launchers
     * @param activity 绑定的 Activity
     * @param onSuccess 相册选图成功回调
     */
    fun bindActivity(activity: FragmentActivity, onSuccess: (Uri) -> Unit) {
        this.activity = activity
        // The launcher must be registered before the activity reaches STARTED, so bind while the
        // owner is being created, not from a click handler.
        pickImageLauncher = activity.registerForActivityResult(PickImageContract()) { uri ->
            deliverResult(onSuccess, uri)
        }
        this.onSuccess = onSuccess
    }

    /**
     * 绑定 Fragment，注册 launchers
     * @param fragment 绑定的 Fragment
     * @param onSuccess 相册选图成功回调
     */
    fun bindFragment(fragment: Fragment, onSuccess: (Uri) -> Unit) {
        this.activity = fragment.requireActivity()
        // Registered on the fragment so the result follows the fragment's lifecycle, while
        // permission prompts still go through its host activity.
        pickImageLauncher = fragment.registerForActivityResult(PickImageContract()) { uri ->
            deliverFragmentResult(onSuccess, uri)
        }
        this.onSuccess = onSuccess
    }

    /**
     * 使用系统图片选择器
     */
    private fun openImagePicker() {
        try {
            // Stays a no-op until a bind method has run; the MIME filter limits the picker to
            // images.
            pickImageLauncher?.launch("image/*")
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show("System image picker not found")
        }
    }

    /**
     * 申请 READ_EXTERNAL_STORAGE 权限
     */
    fun requestStoragePermission() {
        // On Android 13 and later the system picker opens directly; on older versions it only
        // opens from onGranted, so a denied storage permission shows a toast and never launches it.
        activity?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openImagePicker()
                return@let
            }
            PermissionChecker.Builder()
                .setActivity(it)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .build().request(
                    onAllowed = { openImagePicker() },
                    onDenied = {
                        ToastUtils.show(
                            getResString(
                                StringResourceIds.camera_access_allow_storage
                            )
                        )
                    }
                )
        }
    }

    /**
     * 使用系统相册选择图片（申请权限 + 调起系统 picker）
     */
    fun pickFromAlbum() {
        requestStoragePermission()
    }

    // region 内部方法

    private fun deliverResult(onSuccess: (Uri) -> Unit, uri: Uri?) {
        // A cancelled pick returns a null Uri, which is dropped here, so onSuccess only ever sees
        // a selected image.
        uri?.let(onSuccess)
    }

    private fun deliverFragmentResult(onSuccess: (Uri) -> Unit, uri: Uri?) {
        uri?.let(onSuccess)
    }

    // endregion
}
