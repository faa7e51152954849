/*
 * An abstract camera screen that creates a camera controller in onCreate and shows its preview
 * fragment once camera permission is held; otherwise it asks for the permission. If the user
 * refuses, a dialog can send them to the app settings, and onResume asks again on return. The flag
 * fields previewShown, isGotoSystemSettings and destroyed connect these steps, and the last two
 * are saved to the Bundle. Shutter taps and album taps are handed to the subclass through
 * onTakePictureClick and onStorageGranted, and album taps first go through a storage permission
 * check.
 */
package com.vallenix.android.leo.imgsearch.sdk.activity

import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.View
import app.activity.ActivityStack
import app.imgsearch.binding.CameraMultiPurposeBinding
import app.camera.CameraFactoryImpl
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.utils.BytesEncoder
import com.vallenix.android.leo.imgsearch.sdk.utils.PermissionRequestedRecordInterceptor
import com.vallenix.android.leo.imgsearch.sdk.utils.PressClickListener
import com.vallenix.android.solarlegacy.common.util.MainHandler
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.camera.CameraController
import com.bramenia.android.leo.camera.CameraFactory
import com.bramenia.android.leo.camera.CameraHost
import com.bramenia.android.leo.camera.PreviewSizeChooser
import com.bramenia.android.leo.camera.releaseCamera
import com.bramenia.android.leo.camera.store.SupportMode
import com.bramenia.android.leo.cm.BaseActivity
import permission.PermissionChecker
import app.camera2.CameraPreferences
import app.res2.StringResourceIds
import app.player.CameraSize
import camera.strategy.CameraStrategy
import util.ToastUtils
import app.viewutil.getStringById
import app.viewutil.setDebouncedClickListener

abstract class CameraActivity : BaseActivity(), CameraHost {

    val binding: CameraMultiPurposeBinding by lazy {
        CameraMultiPurposeBinding.inflate(
            layoutInflater
        )
    }

    private val previewSizeFactory: PreviewSizeChooser = PreviewSizeChooserImpl()
    /**
     * Set in onCreate before any preview or torch call, and those calls dereference it with !!. It
     * stays null when onCreate finishes early.
     */
    var cameraController: CameraController? = null
        private set
    var destroyed = false
        private set
    private var previewShown = false
    private var isGotoSystemSettings = false

    abstract fun onTakePictureClick(v: View?)

    abstract fun onStorageGranted(v: View, position: PointF)

    override fun getPreviewMode(): String? = "cameraPage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        // onSaveInstanceState always writes isDestroyed as true, so any instance rebuilt from a
        // saved Bundle reads destroyed as true.
        if (savedInstanceState != null) {
            destroyed = savedInstanceState.getBoolean("isDestroyed", false)
            isGotoSystemSettings = savedInstanceState.getBoolean("isGotoSystemSettings", false)
        }

        // When a recreated instance finds that a trip to the system settings was still pending, it
        // closes instead of building the camera again.
        if (isGotoSystemSettings && destroyed) {
            finish()
            return
        }

        initUi()

        cameraController = CameraFactory.createController(this)
        cameraController!!.setCameraHost(this)

        // Both buttons stay disabled until showPreview enables them. If permission is missing and
        // isPermissionBlocked returns true, nothing is requested and they stay disabled.
        binding.cameraTakePicture.isEnabled = false
        binding.flash.isEnabled = false
        val hasPermission = PermissionChecker.hasPermissions(this, "android.permission.CAMERA")
        ImgSearchSdk.getInstance().createFrogLogger().extra("hasCameraPermission", hasPermission)
            .logEvent("cameraPermission")
        if (hasPermission) {
            showPreview()
        } else if (!isPermissionBlocked()) {
            requestCameraPermission()
        }
    }

    /**
     * Subclasses override this to stop onCreate from requesting the camera permission.
     */
    open fun isPermissionBlocked() = false


    override fun getCameraStrategy(): CameraStrategy {
        return logger
    }


    open fun requestCameraPermission() {
        PermissionChecker.Builder()
            .setActivity(this)
            .addPermission("android.permission.CAMERA")
            .addInterceptor(PermissionRequestedRecordInterceptor())
            .build()
            .request(
                {
                    // A grant shows the preview after 500 ms. The finishing and destroyed checks
                    // keep a late callback from touching an activity that has closed in the
                    // meantime.
                    MainHandler.handler.postDelayed({
                        if (!isFinishing && !destroyed) {
                            showPreview()
                        }
                    }, 500)
                },
                { _ ->
                    MainHandler.handler.postDelayed({
                        if (!isFinishing && !destroyed) {
                            showCameraPermissionDialog()
                        }
                    }, 200)
                }
            )
    }

    override fun onPause() {
        // The torch and the flash checkbox are switched off on every pause, so the torch does not
        // stay lit while the screen is in the background.
        if (binding.flash.isChecked) {
            setFlashChecked(false)
            cameraController!!.setTorchEnabled(false)
        }
        super.onPause()

        // The camera is released only while this activity is on top of ActivityStack and a
        // controller exists.
        if (ActivityStack.isTop(this) && cameraController != null && getCameraStrategy() != null) {
            releaseCamera(getCameraStrategy())
        }
    }

    override fun onResume() {
        super.onResume()
        // Set only by readSettingsReturnFlag, so coming back from the app settings triggers
        // exactly one new permission request.
        if (isGotoSystemSettings) {
            requestCameraPermission()
            isGotoSystemSettings = false
        }
        // The shutter is enabled again on resume only if showPreview has already run.
        if (previewShown) {
            binding.cameraTakePicture.isEnabled = true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun initUi() {
        initViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isDestroyed", true)
        outState.putBoolean("isGotoSystemSettings", isGotoSystemSettings)
        super.onSaveInstanceState(outState)
    }

    override fun getPreviewSizeChooser(): PreviewSizeChooser? {
        return previewSizeFactory
    }

    /**
     * 初始化view
     * 设置闪光灯，拍照，相册等
     *
     */
    open fun initViews() {
        setupFlashButton()
        setupTakePictureButton()
        setupTouchListener()
    }

    /**
     * 初始化闪光按钮
     */
    open fun setupFlashButton() {
        // The flash control is shown only when the stored flash support value equals
        // SupportMode.YES. Otherwise it is made INVISIBLE, which keeps its space in the layout.
        if (isSupportModeYes) {
            binding.containerFlash.visibility = View.VISIBLE
            binding.containerFlash.setOnClickListener {
                onFlashButtonClick()
            }
        } else {
            binding.containerFlash.visibility = View.INVISIBLE
        }
    }


    /**
     * Callers must have a non-null cameraController. The fragment is placed into the
     * ViewIdRes.camera_preview container and both buttons are enabled.
     */
    open fun showPreview() {
        previewShown = true
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIdRes.camera_preview, cameraController!!.getFragment()
            )
            .commit()

        binding.cameraTakePicture.isEnabled = true
        binding.flash.isEnabled = true
    }

    val isSupportModeYes: Boolean
        get() = SupportMode.YES.type == CameraPreferences.getFlashSupport()

    open fun onFlashButtonClick() {
        try {
            // The checkbox is flipped first. The torch is then toggled from the controller's own
            // isTorchOn state rather than from the checkbox, and any Throwable is only printed.
            setFlashChecked(!binding.flash.isChecked)
            if (!cameraController!!.isTorchOn()) {
                cameraController!!.setTorchEnabled(true)
            } else {
                cameraController!!.setTorchEnabled(false)
            }
        } catch (t: Throwable) {
            t.printStackTrace()

        }
    }

    open fun setFlashChecked(checked: Boolean) {
        binding.flash.isChecked = checked
    }

    /**
     * 初始化点击按钮
     */
    fun setupTakePictureButton() {
        // Each press is forwarded to the subclass through the debounced listener.
        binding.cameraTakePicture.setDebouncedClickListener {
            onTakePictureClick(it)
        }
    }

    /**
     * 设置相册按钮点击相应
     */
    fun setupTouchListener() {
        binding.toAlbum.setOnTouchListener(object : PressClickListener() {

            //为了避免频繁点击，限制相册按钮点击间隔
            private var lastClickTime: Long = 0
            private val delay: Long = 500

            // lastClickTime starts at 0, so the first tap always passes. With a 500 ms gap, taps
            // at 1000 and 1300 ms give one call, and a third tap at 1600 ms gives another.
            override fun onTap(v: View, position: PointF) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < delay) return
                lastClickTime = currentTime
                requestStoragePermission(v, position)
            }
        })
    }

    open fun requestStoragePermission(v: View, position: PointF) {
        // On Android 13 and later the album needs no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onStorageGranted(v, position)
            return
        }
        // Below Android 13, READ_EXTERNAL_STORAGE is requested. A denial shows a toast and
        // onStorageGranted is not called.
        PermissionChecker.Builder()
            .setActivity(this)
            .addPermission("android.permission.READ_EXTERNAL_STORAGE")
            .addInterceptor(PermissionRequestedRecordInterceptor())
            .build()
            .request(
                {
                    onStorageGranted(v, position)
                },
                {
                    ToastUtils.showToast(getStringById(StringResourceIds.camera_access_allow_storage))
                }
            )
    }

    /**
     * When the flash is checked, the torch is enabled again on the listed models, and takePicture
     * is then called on every device.
     */
    fun applyVivoWorkaround() {
        // 闪光灯已打开时，vivo s7 / s7t 在拍照前再次打开闪光灯
        if (binding.flash.isChecked && "vivo".equals(Build.BRAND, ignoreCase = true)) {
            val model = Build.MODEL
            // Both checks compare the exact model string while ignoring case, so "VIVO S7" matches
            // but "vivo S7 Pro" does not.
            if ("vivo s7t".equals(model, ignoreCase = true) ||
                "vivo s7".equals(model, ignoreCase = true)
            ) {
                cameraController!!.setTorchEnabled(true)
            }
        }

        cameraController!!.takePicture()
    }

    /**
     * getPreviewSizeChooser returns the single instance of this class held by each activity.
     */
    private class PreviewSizeChooserImpl : PreviewSizeChooser {
        override fun chooseSize(w: Int, h: Int): CameraSize {
            // Width is w passed through BytesEncoder a, b and c in turn. Height is h passed
            // through d, e and f in turn.
            val width: Int = BytesEncoder.c(
                BytesEncoder.b(
                    BytesEncoder.a(w)
                )
            )
            val height: Int = BytesEncoder.f(
                BytesEncoder.e(
                    BytesEncoder.d(h)
                )
            )
            return CameraSize(width, height)
        }
    }

    private fun readSettingsReturnFlag() {
        // The result of openAppSettings becomes the flag that onResume checks, and that
        // onSaveInstanceState stores, to decide whether to ask for permission again.
        isGotoSystemSettings = StatusBarUtils.openAppSettings(this)
    }

    companion object

    private fun showCameraPermissionDialog() {
        ImgSearchSdk.getInstance().createFrogLogger().logEvent("cameraPermission/popDialog")
        LeoAlertDialog.builder(this)
            .setTitle(getStringById(StringResourceIds.check_permission_title2))
            .setMessage(getStringById(StringResourceIds.camera_access_grant_access))
            .setPositiveLabel(getStringById(StringResourceIds.check_allow))
            .setNegativeLabel(getStringById(StringResourceIds.check_disallow))
            .setOnNegativeClick {
                ImgSearchSdk.getInstance().createFrogLogger().logClick("cameraPermission/popDialog/no")
                // Refusing in the dialog closes the camera screen.
                finish()
            }
            .setOnPositiveClick {
                ImgSearchSdk.getInstance().createFrogLogger().logClick("cameraPermission/popDialog/yes")
                // Accepting in the dialog opens the app settings and marks that the permission
                // request should be repeated when the user returns.
                readSettingsReturnFlag()
            }
            .build()
            .showSafely()
    }

    /**
     * getCameraStrategy returns this value and onPause passes it to releaseCamera. Because it is a
     * public var, reassigning it changes both.
     */
    var logger: CameraStrategy =
        CameraFactoryImpl()
}
