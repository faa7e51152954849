/*
 * Runs a capture page whose camera controller is built inside the permission helper's callback;
 * the controller hosts its preview fragment here, and each captured bitmap is cached as a file
 * uri. Captures and album picks both go through deliverResult, which hands the uri either to an
 * optional confirm page built from the request's contract class or straight back to the caller.
 * The confirm page's answer returns through onConfirmResult. The camera is released on pause and
 * destroy while ActivityStack still tracks this activity.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.camera.CameraController
import com.bramenia.android.leo.camera.CameraFactory
import com.bramenia.android.leo.camera.releaseCamera
import com.bramenia.android.leo.camera.ui.NineGridDrawable
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.common.datasource.BitmapFileCache
import databinding.TakePictureBinding
import app.activity.ActivityStack
import camera.strategy.CameraStrategy

class TakePictureActivity : BaseActivity() {

    private val binding by lazy { TakePictureBinding.inflate(layoutInflater) }
    private val helper by lazy { CameraPermissionHelper(this) }
    private val albumHelper by lazy { AlbumHelper() }

    private val contractClz by lazy {
        // Null when the activity is started without the extra that TakePictureContract puts under
        // this key.
        intent.getParcelableExtra<TakePictureRequest>("TakePictureRequest")
    }

    private val cameraSession: CameraStrategy?
        get() = cameraHost.getCameraStrategy()

    /**
     * Stays null until the permission callback builds it, so shutter and torch calls before that
     * are skipped.
     */
    private var camera: CameraController? = null

    private val cameraHost = SimpleCameraHost()

    fun onCancelClick(view: View) {
        camera?.takePicture()
        // The shutter stays disabled until onTakePicture enables it again on the UI thread.
        view.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)

        // 自定义确认页的回调
        val confirmContract = try {
            // Registration has to happen in onCreate, before the activity starts, as the Activity
            // Result API requires; newInstance needs a public no-argument constructor, and any
            // exception leaves confirmContract null, so results skip the confirm page.
            contractClz?.customConfirmContract?.newInstance()
                ?.let {
                    registerForActivityResult(it) { result ->
                        onConfirmResult(result)
                    }
                }
        } catch (e: Exception) {
            null
        }

        // 拿权限
        helper.checkCameraPermission {
            // camera
            camera = CameraFactory.createDefaultController().also {
                it.setCameraHost(cameraHost)

                supportFragmentManager.beginTransaction()
                    .replace(R.id.camera_preview, it.getFragment())
                    .commit()

                // A null bitmap or a failed save delivers nothing; the shutter is enabled again
                // and the user stays on this page.
                cameraHost.onTakePicture = { bitmap ->
                    runOnUiThread {
                        try {
                            binding.shutterButton.isEnabled = true
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                    val uri = bitmap?.let { BitmapFileCache.saveBitmapAsUri(it) }
                    uri?.let {
                        deliverResult(confirmContract, it)
                    }
                }
            }
        }

        // album
        albumHelper.bindActivity(this) { uri ->
            deliverResult(confirmContract, uri)
        }

        // init view
        initViews()
    }

    private fun initViews() {
        binding.apply {
            gridView.background = NineGridDrawable()
            shutterButton.setOnClickListener {
                onCancelClick(it)
            }
            // The album and gallery buttons both open the same AlbumHelper picker.
            albumButton.setOnClickListener {
                onAlbumClick(it)
            }
            galleryButton.setOnClickListener {
                onGalleryClick(it)
            }
            flashButton.setOnClickListener {
                onFlashClick(it)
            }
            closeButton.setOnClickListener {
                onCloseClick(it)
            }
            shotTipView.text = contractClz?.shotTip

        }
    }

    override fun onPause() {
        super.onPause()
        turnOffFlash()
        cameraSession?.also {
            // Release happens only when a controller was created and ActivityStack still tracks
            // this activity.
            if (ActivityStack.isInStack(this) && camera != null) {
                releaseCamera(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            cameraSession?.also {
                if (ActivityStack.isInStack(this)) {
                    releaseCamera(it)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun onConfirmResult(result: ConfirmPictureResult?) {
        // A null result means the confirm page did not return RESULT_OK, so this page stays open
        // for another shot; a result with a null uri finishes without setting a result, which the
        // caller sees as cancelled.
        if (result == null) return
        result.uri?.also {
            setResult(Activity.RESULT_OK, Intent().apply {
                data = it
            })
        }
        finish()
    }

    fun onAlbumClick(view: View?) {
        albumHelper.pickFromAlbum()
    }

    fun onGalleryClick(view: View?) {
        albumHelper.pickFromAlbum()
    }

    fun onFlashClick(view: View?) {
        toggleFlash()
    }

    fun onCloseClick(view: View?) {
        finish()
    }

    /**
     * With a confirm launcher the uri goes to that page first; without one the result is set and
     * the activity finishes here.
     */
    private fun deliverResult(contract: ActivityResultLauncher<Uri>?, uri: Uri) {
        contract?.let {
            it.launch(uri)
        } ?: run {
            setResult(Activity.RESULT_OK, Intent().apply {
                data = uri
            })
            finish()
        }
    }

    private fun toggleFlash() {
        // The toggle's checked state picks the direction: checked means the torch is on, so a tap
        // turns it off.
        if (binding.flashToggle.isChecked) turnOffFlash()
        else turnOnFlash()
    }

    /**
     * Torch, toggle and indicator change together; with no camera the torch call is skipped but
     * both views still uncheck.
     */
    private fun turnOffFlash() = try {
        camera?.setTorchEnabled(false)
        binding.flashToggle.isChecked = false
        binding.flashIndicator.isChecked = false
    } catch (e: Exception) {
    }

    private fun turnOnFlash() = try {
        camera?.setTorchEnabled(true)
        binding.flashToggle.isChecked = true
        binding.flashIndicator.isChecked = true
    } catch (e: Exception) {
    }

}
