/*
 * Camera-and-album screen that collects question photos into an upload group chosen by the
 * "groupType" extra. The camera controller is created only after camera permission is granted; its
 * fragment fills the preview container and its host delivers each shot through onTakePicture.
 * Shots and album picks both go to onPictureCaptured, where the animation helper hands a processed
 * value to the group's enqueueTask and then triggers a thumbnail refresh. The shutter stays
 * disabled from a click until a null capture or the end of the animation. On finish the result is
 * RESULT_OK only if the group still holds uris, and backing out with images asks for confirmation
 * before clearing the group.
 */
package com.bramenia.android.leo.cm.feedback.uploadcontent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bramenia.android.leo.cm.feedback.databinding.TakeQuestionPicBinding
import app.res2.StringResourceIds
import app.resources.getString as localizedString
import com.bumptech.glide.Glide
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.feedback.R
import com.bramenia.android.leo.cm.feedback.UploadImagePreviewActivity
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.getOrShowDialog
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.cm.picture.capture.AlbumHelper
import com.bramenia.android.cm.picture.capture.CameraPermissionHelper
import com.bramenia.android.cm.picture.capture.SimpleCameraHost
import com.bramenia.android.leo.camera.CameraController
import com.bramenia.android.leo.camera.CameraFactory
import com.bramenia.android.leo.camera.releaseCamera
import com.bramenia.android.leo.camera.ui.NineGridDrawable
import com.bramenia.android.leo.camera.utils.ImageSizeUtils
import camera.strategy.CameraStrategy
import imagehelper.UriImageHelper
import app.activity.ActivityStack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

class TakeQuestionPicActivity : BaseActivity() {

    private val permissionHelper by lazy { CameraPermissionHelper(this) }
    private val albumHelper by lazy { AlbumHelper() }

    private var camera: CameraController? = null
    private val cameraHost = SimpleCameraHost()
    /**
     * Read from the host on every access, so it can be null until the controller has attached to
     * the host.
     */
    private val cameraSession: CameraStrategy? get() = cameraHost.getCameraStrategy()

    private val binding by lazy { TakeQuestionPicBinding.inflate(layoutInflater) }
    private val animationHelper by lazy { TakeQuestionPicAnimationHelper(binding) }

    /**
     * Looked up once from the "groupType" extra (0 if absent); thumbnail, finish, back handling
     * and preview all share this one group.
     */
    private val uploadGroup by lazy {
        UploadTaskManager.getGroup(
            intent.getIntExtra("groupType", 0)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setActivityStatusBarMode(true)

        // All camera setup happens inside the permission callback, so without permission camera
        // stays null and the null-safe camera calls elsewhere do nothing.
        permissionHelper.checkCameraPermission {
            camera = CameraFactory.createDefaultController()
            camera!!.setCameraHost(cameraHost)
            supportFragmentManager.beginTransaction().replace(R.id.camera_preview, camera!!.getFragment()).commit()
            // The preview is restarted after every shot. A null bitmap only re-enables the
            // shutter, while a real bitmap leaves it disabled until the capture animation ends.
            cameraHost.onTakePicture = { bitmap ->
                lifecycleScope.launch {
                    try {
                        camera?.startPreview()
                    } catch (e: Exception) {
                        // a failed preview restart is ignored
                    }
                    if (bitmap != null) onPictureCaptured(bitmap) else binding.btnShoot.isEnabled = true
                }
            }

            lifecycleScope.launch {
                // Waits 100 ms before the guide check, inside the permission callback, so the tip
                // appears only once the camera path is set up.
                delay(100)
                showShootTipIfNeeded()
            }
        }

        // Album picks go through the same decode and capture pipeline as camera shots.
        albumHelper.bindActivity(this) { uri ->
            loadImageFromUri(uri)
        }
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The camera is released only while this activity is still registered in
            // ActivityStack; failures are printed, not rethrown.
            if (ActivityStack.contains(this)) {
                cameraSession?.let { releaseCamera(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        animationHelper.destroy()
    }

    override fun onPause() {
        super.onPause()
        turnOffFlash()
        // Release on pause needs both registration in ActivityStack and a controller that was
        // actually created.
        if (ActivityStack.contains(this) && camera != null) {
            cameraSession?.let { releaseCamera(it) }
        }
    }

    private fun loadImageFromUri(uri: Uri) {
        try {
            // Copies the whole stream into memory in 1024-byte reads. A null stream makes ism!!
            // throw, which the catch below logs and otherwise ignores.
            contentResolver.openInputStream(uri).use { ism ->
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var len = -1
                while (ism!!.read(buffer).also { len = it } != -1) {
                    output.write(buffer, 0, len)
                }
                // The rotation read from the uri is handed to the decoder so the bitmap is decoded
                // with that angle.
                val degree = UriImageHelper.readOutputBounds(this, uri)
                val bitmap = ImageSizeUtils.decodeBitmap(output.toByteArray(), degree, -1f)
                output.close()
                // A failed decode (null) is dropped silently, and the shutter state is not
                // touched.
                bitmap?.let {
                    onPictureCaptured(it)
                }
            }
        } catch (e: Exception) {
            LOG.logDebug(this, e)
        }
    }

    /**
     * The torch and both checkboxes are always changed together, because toggleFlash treats
     * cbFlash as the current flash state.
     */
    private fun turnOffFlash() {
        try {
            camera?.setTorchEnabled(false)
            binding.cbFlash.isChecked = false
            binding.cbFlashText.isChecked = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnOnFlash() {
        try {
            camera?.setTorchEnabled(true)
            binding.cbFlash.isChecked = true
            binding.cbFlashText.isChecked = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        binding.apply {
            viewGrid.background = NineGridDrawable()

            btnShoot.setOnClickListener { onShutterClick(it) }
            ivAlbum.setOnClickListener { onCaptureClick(it) }
            tvAlbum.setOnClickListener { onAlbumClick(it) }
            btnFlash.setOnClickListener { onFlashClick(it) }
            ivBack.setOnClickListener { onBackClick(it) }
            ivImageCollector.setOnClickListener { onPreviewClick(it) }
            ivArrow.setOnClickListener { onThumbnailClick(it) }
            ivTip.setOnClickListener { onTipClick(it) }

            // Rounds the thumbnail's corners to 12dp.
            ivImageCollector.shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
                setAllCornerSizes(12f.dpToPxFloat)
            }.build()

            tvImageCnt.background = GradientDrawable().apply {
                setColor(0xFFFF6539.toInt())
                cornerRadius = 10f.dpToPxFloat
            }

            // Starts with the first tip; refreshThumbnail switches to the second once the group
            // has any uri.
            tvTip.text = localizedString(StringResourceIds.question_source_shoot_tip_1)
        }
    }

    /**
     * The result depends on the group's contents at the moment of finishing, so a group cleared in
     * the back dialog reports by what remains after clear.
     */
    override fun finish() {
        if (uploadGroup.uris.isEmpty()) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    private fun refreshThumbnail() {
        uploadGroup.uris.size.also {
            if (it > 0) {
                setImagePreviewVisible(true)
                Glide.with(this).load(uploadGroup.uris.last()).into(binding.ivImageCollector)

                binding.tvTip.text = localizedString(StringResourceIds.question_source_shoot_tip_2)
                // The badge caps at two digits: 99 images show "99", while 100 or more show "+99".
                binding.tvImageCnt.text = if (it <= 99) "$it" else "+99"
            } else {
                setImagePreviewVisible(false)
                binding.tvTip.text = localizedString(StringResourceIds.question_source_shoot_tip_1)
            }
        }
    }

    private fun showShootTipIfNeeded() {
        // The guide flag stays true only when getOrShowDialog returns null; any non-null result
        // stores false, so the guide is not shown automatically again.
        if (CheckMathDataStore.showTakeQuestionPicGuide) {
            CheckMathDataStore.showTakeQuestionPicGuide =
                this.getOrShowDialog(ShootTipDialog::class.java, Bundle(), "") == null
        }
    }

    private fun onPictureCaptured(bitmap: Bitmap) {
        // Both callbacks are reassigned on every capture, so only the latest assignment runs.
        animationHelper.onAnimationEnd = {
            refreshThumbnail()
            binding.btnShoot.isEnabled = true
        }

        // Whatever the helper produces after its redress step is queued in the group. The
        // thumbnail refresh waits for onAnimationEnd, so the count reflects the group at that
        // later point.
        animationHelper.onRedressEnd = {
            uploadGroup.enqueueTask(it)
        }

        animationHelper.showTakenPicture(bitmap)
    }

    private fun setImagePreviewVisible(visible: Boolean) {
        binding.ivImageCollector.applyVisibilityDefaults(visible)
        binding.ivArrow.applyVisibilityDefaults(visible)
        binding.tvImageCnt.applyVisibilityDefaults(visible)
    }

    // Click handlers
    private fun onShutterClick(view: View) {
        // The button is disabled whether or not a camera exists; it is re-enabled only by the
        // onTakePicture callback or by the animation end.
        camera?.takePicture()
        binding.btnShoot.isEnabled = false
    }

    /**
     * The album icon and the album label both open the same picker.
     */
    private fun onCaptureClick(view: View) {
        albumHelper.pickFromAlbum()
    }

    private fun onAlbumClick(view: View) {
        albumHelper.pickFromAlbum()
    }

    private fun onFlashClick(view: View) {
        toggleFlash()
    }

    private fun onTipClick(view: View) {
        // The flash is turned off before the tip dialog is shown.
        turnOffFlash()
        this.getOrShowDialog(ShootTipDialog::class.java, Bundle(), "")
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onPreviewClick(view: View) {
        openImagePreview()
    }

    private fun onThumbnailClick(view: View) {
        openImagePreview()
    }

    private fun openImagePreview() {
        UploadImagePreviewActivity.start(this, uploadGroup.token)
    }

    private fun toggleFlash() {
        if (binding.cbFlash.isChecked) {
            turnOffFlash()
        } else {
            turnOnFlash()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with request code 1000 refreshes the thumbnail, so edits made in
        // another screen appear here.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            refreshThumbnail()
        }
    }

    override fun onBackPressed() {
        // With images collected, leaving needs confirmation. Yes clears the group, removes it from
        // UploadTaskManager and finishes; No keeps everything. With no images the default back
        // handling runs.
        if (uploadGroup.uris.isNotEmpty()) {
            LeoAlertDialog.builder(this)
                .setTitle(localizedString(StringResourceIds.question_source_quit_confirmation))
                .setPositiveLabel(localizedString(StringResourceIds.question_source_yes))
                .setNegativeLabel(localizedString(StringResourceIds.question_source_no))
                .setOnPositiveClick {
                    uploadGroup.clear()
                    UploadTaskManager.removeGroup(uploadGroup)
                    finish()
                }
                .build()
                .showSafely()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Starts the screen for a result with request code 1000; groupType chooses the upload
         * group that uploadGroup resolves.
         */
        fun start(context: Activity, groupType: Int) {
            context.startActivityForResult(Intent(context, TakeQuestionPicActivity::class.java).apply {
                putExtra("groupType", groupType)
            }, 1000)
        }
    }
}
