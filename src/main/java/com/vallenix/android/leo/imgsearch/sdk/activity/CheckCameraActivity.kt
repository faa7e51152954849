/*
 * Runs a camera screen that turns a captured photo or an album image into a query task, stored
 * under a fresh random id, and then opens the scan screen for that id. onCreate reads the tab
 * extra and the guide flag before calling super. It then builds the controller, wires the help and
 * back buttons, styles the sample views and observes the view model's UI state. The capture path
 * (onPictureTaken) and the album path (onActivityResult to loadImageFromUri) both call submitQuery
 * before startQuery, because startQuery reads the queryId that submitQuery sets. The query source
 * type and the help action both follow purposeHelper.currentTab.
 */
package com.vallenix.android.leo.imgsearch.sdk.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallenix.android.leo.imgsearch.sdk.PhotoFrom
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.check.QueryGuideDialogFragment
import com.vallenix.android.leo.imgsearch.sdk.logic.BaseQuerySource
import com.vallenix.android.leo.imgsearch.sdk.logic.CheckMathQuerySource
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogLogic
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogType
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryTaskRegistry
import com.vallenix.android.leo.imgsearch.sdk.logic.SearchQuerySource
import com.vallenix.android.leo.imgsearch.sdk.logic.WrongBookGuideLogic
import com.vallenix.android.leo.imgsearch.sdk.query.activity.SearchGuideVideoActivity
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.imgsearch.sdk.utils.ImageResizer
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.isDialogShowing
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.camera.getCapturedBitmap
import com.bramenia.android.leo.camera.ui.NineGridDrawable
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import app.camera.CameraFactoryImpl
import camera.strategy.CameraStrategy
import resource.CameraResourceProvider
import imagehelper.UriImageHelper
import controller.CheckCameraController
import controller.CheckCameraControllerImpl
import viewmodel.CameraCheckState
import viewmodel.CameraCheckViewModel
import java.io.ByteArrayOutputStream
import java.util.UUID

class CheckCameraActivity : CameraActivity(), ParamsFiller {

    private val purposeHelper by lazy { CheckCameraPurposeHelper(this) }
    /**
     * Set in onCreate only after the tab check passes; later callbacks dereference it with !!, so
     * they rely on onCreate having reached that point.
     */
    private var cameraController2: CheckCameraController? = null

    /**
     * Id of the most recent submission, replaced by a new UUID on every submitQuery; other classes
     * can read it, but only this class writes it.
     */
    var queryId: String? = null
        private set

    /**
     * True only when the intent asks for the CHECK tab and the store still says the check guide
     * should show.
     */
    private var fromCheckTab: Boolean = false
    private val viewModel by viewModels<CameraCheckViewModel>()
    private var backButton: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; because the store flag is reset at once when it is true, the
        // guide is shown on one launch until the store sets it again.
        fromCheckTab = intent.getSerializableExtra("camera_tab") as? CheckCameraTab == CheckCameraTab.CHECK
                && SearchSdkStore.isShouldShowCheckGuide()

        if (fromCheckTab) {
            SearchSdkStore.resetShouldShowCheckGuide()
        }

        super.onCreate(savedInstanceState)
        // With no tabs the activity finishes and returns before the controller is created or any
        // view is bound.
        if (purposeHelper.tabs.isEmpty()) {
            finish()
            return
        }
        cameraController2 = createController()
        setActivityStatusBarMode(true)
        // Any throwable while wiring the buttons or the guide finishes the activity, but the
        // styling and setup below still run.
        try {
            binding.containerSample.setOnClickListener { onHelpClick(it) }
            bindBackButton()
            showGuideIfNeeded()
        } catch (t: Throwable) {
            finish()
        }
        // Rounded sample container with a 28dp corner radius and a semi-transparent black fill.
        binding.containerSample.background = GradientDrawable().apply {
            cornerRadius = 28f.dpToPxFloat()
            setColor(Color.parseColor("#4c000000"))
        }
        binding.ivSample.setImageResource(
            CameraResourceProvider.getInstance().sampleImageRes()
        )
        binding.nineGrid.background = NineGridDrawable()

        purposeHelper.setUp()
        observeState()
    }

    /**
     * Stores the new factory in the inherited logger field and returns that same instance as the
     * strategy.
     */
    override fun getCameraStrategy(): CameraStrategy {
        logger = CameraFactoryImpl()
        return logger
    }

    private fun createController(): CheckCameraController {
        return CheckCameraControllerImpl()
    }

    fun updateHintViews() {
        hideIfGuideShowing(binding.tipContainer)
    }

    private fun showGuideIfNeeded() {
        if (fromCheckTab) {
            showQueryGuideDialog(CheckCameraTab.CHECK)
        }
    }

    /**
     * Skips the call when a guide dialog is already up, so two are never stacked; the tab goes in
     * under the same "camera_tab" key that the launch intent uses.
     */
    private fun showQueryGuideDialog(tab: CheckCameraTab) {
        if (!isDialogShowing(QueryGuideDialogFragment::class.java)) {
            Bundle().apply {
                putSerializable("camera_tab", tab)
                getOrShowDialog(QueryGuideDialogFragment::class.java, this)
            }
        }
    }

    /**
     * After base setup, hides the tip, bottom bar and album views if the guide dialog is already
     * open.
     */
    override fun initViews() {
        super.initViews()
        binding.run {
            hideIfGuideShowing(tipContainer)
            hideIfGuideShowing(bottomBar)
            hideIfGuideShowing(tvAlbum)
        }
    }

    override fun setFlashChecked(checked: Boolean) {
        super.setFlashChecked(checked)
        binding.flash.isChecked = checked
    }

    /**
     * Opens a picker for any image type; the result returns to onActivityResult under
     * REQUEST_CODE_ALBUM. If no app can handle the intent, the failure is only logged.
     */
    override fun onStorageGranted(v: View, position: PointF) {
        cameraController2!!.onAlbumClick()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        try {
            startActivityForResult(intent, REQUEST_CODE_ALBUM)
        } catch (e: ActivityNotFoundException) {
            LOG.logInfo(this, "没有可用的图片管理程序")
        }
    }

    override fun onFlashButtonClick() {
        super.onFlashButtonClick()
        cameraController2!!.onFlashClick()
    }

    /**
     * ShowControls also reveals the back button, while HideControls leaves it as it is; any other
     * state is ignored.
     */
    private fun observeState() {
        viewModel.uiState().observe(this) {
            when (it) {
                CameraCheckState.ShowControls -> {
                    backButton?.visibility = View.VISIBLE
                    setContainerVisibility(View.VISIBLE)
                }

                CameraCheckState.HideControls -> {
                    setContainerVisibility(View.INVISIBLE)
                }
                CameraCheckState.RequestPermission -> {
                    requestCameraPermission()
                }
                else -> {}
            }
        }
    }

    /**
     * INVISIBLE keeps each view's layout space, so showing the views again does not shift the
     * layout.
     */
    private fun setContainerVisibility(visibility: Int) {
        binding.run {
            containerSample.visibility = visibility
            tipContainer.visibility = visibility
            bottomBar.visibility = visibility
            tvAlbum.visibility = visibility
        }
    }

    /**
     * The purpose guide is hidden only when the current tab is not CHECK.
     */
    override fun onTakePictureClick(view: View?) {
        cameraController2!!.onTakePicture()
        applyVivoWorkaround()
        if (!purposeHelper.isCheckTab()) {
            purposeHelper.hideGuide()
        }
    }

    /**
     * Starts the camera logging session before submitting; runOnUiThread runs the re-enable at
     * once if already on the main thread, and otherwise posts it there.
     */
    override fun onPictureTaken(bitmap: Bitmap?) {
        QueryApiFrogLogic.beginCameraSession(QueryApiFrogType.Check)
        submitQuery(bitmap)
        startQuery(PhotoFrom.TAKE_PHOTO)
        runOnUiThread { enableHelpButton() }
    }

    private fun startQuery(photo: PhotoFrom) {
        // Throws if no query has been submitted yet, which is why every caller runs submitQuery
        // first.
        ActivityUtils.startCheckScan(this, queryId!!, purposeHelper.currentTab)
    }

    /**
     * A CHECK submission first bumps the wrong-book error count. The new task is then registered,
     * fetched back and filled with the full and preview bitmaps and a start time before execute
     * runs. The bitmap may be null.
     */
    private fun submitQuery(bitmap: Bitmap?) {
        if (purposeHelper.isCheckTab()) {
            WrongBookGuideLogic.updateErrorCnt()
        }
        queryId = UUID.randomUUID().toString()
        QueryTaskRegistry.startTask(queryId!!, null, createQueryLogic())
        QueryTaskRegistry.getTask(queryId!!)?.apply {
            this.bitmap = bitmap
            this.previewBitmap = cameraController?.getCapturedBitmap()
            this.startTime = System.currentTimeMillis()
            execute()
        }
    }

    override fun isPermissionBlocked(): Boolean {
        return fromCheckTab
    }

    /**
     * The when is exhaustive over the two tabs, so adding a tab forces a new query source here.
     */
    private fun createQueryLogic(): BaseQuerySource {
        return when (purposeHelper.currentTab) {
            CheckCameraTab.CHECK -> {
                CheckMathQuerySource()
            }
            CheckCameraTab.SEARCH -> {
                SearchQuerySource()
            }
        }
    }

    /**
     * The base back handling runs before the controller is told.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cameraController2!!.onBack()
    }

    private fun enableHelpButton() {
        binding.flash.isEnabled = true
    }

    override fun onResume() {
        super.onResume()
        cameraController2!!.onResume()
    }

    /**
     * Turns flash off in both the UI state and the camera torch before showing help, so the torch
     * does not stay lit behind the guide.
     */
    fun onHelpClick(view: View) {
        logClickActivityWithDefault("helpButton")
        binding.run {
            if (flash.isChecked) {
                setFlashChecked(checked = false)
                cameraController?.setTorchEnabled(false)
            }
        }
        onHelpAction()
    }

    /**
     * CHECK reopens the query guide dialog; SEARCH closes this screen and launches the guide video
     * activity instead.
     */
    private fun onHelpAction() {
        when (purposeHelper.currentTab) {
            CheckCameraTab.CHECK -> {
                showQueryGuideDialog(CheckCameraTab.CHECK)
            }
            CheckCameraTab.SEARCH -> {
                finish()
                SearchGuideVideoActivity.launch(this@CheckCameraActivity)
            }
        }
    }

    /**
     * Adds the page name and the current tab index to the click-logging parameters.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "checkCameraPage")
        params.setIfNull("tab", purposeHelper.getTabIndex())
    }

    // Hides a visible view while the query guide dialog is shown
    fun hideIfGuideShowing(view: View?) {
        if (isDialogShowing(QueryGuideDialogFragment::class.java) && view != null && view.visibility == View.VISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }

    private fun bindBackButton() {
        backButton = findViewById<ImageView>(ViewIdRes.camera_back)?.apply {
            setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks, reads the image bounds from the
     * same uri and decodes a resized bitmap. It then submits and starts the query like a captured
     * photo. A null uri or stream, or any decode failure, ends in the catch and is only logged.
     */
    fun loadImageFromUri(uri: Uri?) {
        try {
            QueryApiFrogLogic.beginAlbumSession(QueryApiFrogType.Check)
            val input = contentResolver.openInputStream(uri!!)!!
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len: Int
            while (input.read(buffer).also { len = it } != -1) {
                output.write(buffer, 0, len)
            }
            val outputBounds = UriImageHelper.readOutputBounds(this, uri)
            val bitmap = ImageResizer.decodeResized(output.toByteArray(), outputBounds, -1f)
            submitQuery(bitmap)
            startQuery(PhotoFrom.ALBUM)
            input.close()
            output.close()
        } catch (e: Exception) {
            LOG.logError(this, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK returns before super.onActivityResult, so super never
        // sees cancelled results.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            val uri: Uri? = data?.data
            loadImageFromUri(uri)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Request code that marks results coming from the image picker.
         */
        private const val REQUEST_CODE_ALBUM = 2021
    }
}
