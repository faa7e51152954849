/*
 * Hosts a camera preview in a fragment, drives autofocus from taps and from the phone settling
 * after a shake, and captures photos for a CameraHost. onCreateView builds the camera from the
 * host's strategy and, when preview capture is enabled, passes NV21 preview frames to a
 * PreviewHelper that converts and buffers them. A capture either asks the camera for a JPEG, which
 * SimpleCameraHandler.onPhotoTaken decodes, or takes a buffered preview frame; both paths end in
 * onPictureTaken, which hands the bitmap to the host and resets the capture state. The
 * isTakingPicture and capturing flags plus forceTakeRunnable let a capture wait for a running
 * autofocus, and either the focus callback or a timeout then calls forceTakePicture. The host must
 * be set before onCreateView, and camera events arrive only after onResume registers the handler.
 */
package com.bramenia.android.leo.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.camera2.CameraPreferences
import app.player.CameraController
import app.player.CameraSize
import app.player.PlayerOptions
import camera.core.CameraDelegateWrapper
import camera.strategy.CameraFactory
import camera.strategy.CameraStrategy
import camera.strategy.DeviceProfileParameters
import camera.strategy.DeviceProfiles
import com.vallenix.android.solar.camera.camera1.exception.CameraDisableBy360Exception
import com.vallenix.android.solar.camera.camera1.exception.CameraOccupiedException
import com.vallenix.android.solar.camera.camera1.exception.StopPreviewException
import com.vallenix.android.solar.camerainterface.ICameraParameters
import com.vallenix.android.solar.camerainterface.callback.ICameraEventHandler
import com.vallenix.android.solar.camerainterface.callback.IPreviewCallback
import com.vallenix.android.solar.camerainterface.exception.NoPermissionException
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.camera.store.SupportMode
import com.bramenia.android.leo.camera.ui.CameraFocusView
import com.bramenia.android.leo.camera.ui.ShutterView
import com.bramenia.android.leo.camera.utils.AspectCameraParameters
import com.bramenia.android.leo.camera.utils.CameraParametersWrapper
import com.bramenia.android.leo.camera.utils.ImageSizeUtils
import com.bramenia.android.leo.camera.utils.NV21ToBitmap
import com.bramenia.android.leo.camera.utils.PreviewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Acts as its own accelerometer listener; onResume registers it and onPause unregisters it.
 */
class CameraFragmentV2 : Fragment(), SensorEventListener {
    private lateinit var cameraStrategy: CameraStrategy
    /**
     * Start of the time-to-preview measurement; onCameraReleased logs it once and then sets -1 so
     * it is not logged again.
     */
    private var previewStartTime = -1L

    /**
     * Reset to 0 in every onCreateView and sent with the beginPreview timing event.
     */
    var cameraType = 0
        private set
    /**
     * Hysteresis state for onSensorChanged: set by a jolt above 0.6 on any axis, cleared once
     * every axis is back under 0.3.
     */
    private var shaking = false
    /**
     * Set after a touch focus and cleared 2000 ms after its focus result; while set, focusAt
     * ignores every focus type except touch (2).
     */
    private var touchFocusPending: Boolean = false
    /**
     * Type of the last focus request: callers pass 0 for the first preview, 1 after a shake
     * settles and 2 for a tap.
     */
    private var focusType = -1
    /**
     * Set by requestAutoFocus and read by handleAutoFocus to log the focus duration; -1 means no
     * focus is being timed.
     */
    private var focusStartTime = -1L
    /**
     * Holds the callback of a preview capture that was deferred because autofocus was running;
     * onDestroy clears it.
     */
    private var pendingCaptureCallback: PictureCallback? = null

    private lateinit var focusView: CameraFocusView
    private var shutterView: ShutterView? = null

    // 会将preview中的帧转换成bitmap并缓存起来供使用
    @Volatile
    private var previewConverter: NV21ToBitmap? = null
    /**
     * Buffers converted preview frames; captureFrame asks it for a bitmap, so preview capture
     * returns null until the async converter has arrived.
     */
    private var previewHelper: PreviewHelper? = null

    /**
     * Must be assigned before onCreateView; without it no view or camera is created.
     */
    var host: CameraHost? = null
    /**
     * Posts the focus throttle reset, the touch-focus reset and the capture timeout on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var camera: CameraDelegateWrapper? = null
    /**
     * Last focus area, already mapped to the camera's -1000..1000 space.
     */
    private var focusRect: Rect? = null

    /**
     * Reads 0 while no camera exists, which also makes the focus circle and focus area sizes 0.
     */
    val previewWidth: Int
        get() = camera?.width ?: 0

    val previewHeight: Int
        get() = camera?.height ?: 0

    val previewView: CameraController?
        get() = camera?.mImpl

    /**
     * True from the moment a capture is requested until onPictureTaken; while true, sensor events
     * and new focus requests are ignored.
     */
    private var isTakingPicture: Boolean = false
    /**
     * True once a capture has actually been issued; forceTakePicture returns early on it, so a
     * timeout and a late focus callback cannot both capture.
     */
    private var capturing: Boolean = false
    /**
     * Capture timeout, scheduled at most once per capture; handleAutoFocus removes it and
     * onPictureTaken nulls it so the next capture can schedule a new one.
     */
    private var forceTakeRunnable: Runnable? = null
    /**
     * Set on the first camera event in onCameraReleased; focusAt does nothing before then.
     */
    private var previewStarted = false
    private var sensorManager: SensorManager? = null
    /**
     * Low-pass filtered accelerometer reading; it starts at zero, so onSensorChanged skips its
     * first samples until the filter converges.
     */
    private val gravity = floatArrayOf(0f, 0f, 0f)
    /**
     * Last tapped point; a repeated tap on the same point reuses the focus area already submitted.
     */
    private var lastTouchX = -1f
    private var lastTouchY = -1f

    /**
     * Throttle: focusAt clears it and re-enables it 800 ms later, so focus requests are spaced at
     * least that far apart.
     */
    private var canAutoFocus = true
    /**
     * Passed as the paused option of takePicture.
     */
    private var isUseSingleShotMode = true

    private lateinit var cameraHandler: SimpleCameraHandler
    var captureOptions = CameraConfig()

    /**
     * Set inside chooseOptimalPreviewSize; the frame callback and isPreviewLarge read it inside a
     * try, so frames that arrive before it is set are dropped.
     */
    private lateinit var previewSize: CameraSize

    @Volatile
    private var jpegRotation = 90

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler has to exist before onResume registers it with the camera.
        cameraHandler = SimpleCameraHandler()
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        previewStartTime = System.currentTimeMillis()
    }

    /**
     * Layers the device profile under CameraParametersWrapper and AspectCameraParameters;
     * requireContext means the fragment must be attached.
     */
    private fun createCameraParameters(): ICameraParameters {
        val deviceProfile = DeviceProfiles.getInstance(context)
        val deviceProfileParameters = DeviceProfileParameters(deviceProfile)
        return AspectCameraParameters(
            CameraParametersWrapper(deviceProfileParameters, requireContext())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Marks the view as live so the asynchronously created converter below is adopted.
        viewDestroyed = false
        // Returning early leaves camera null and cameraStrategy uninitialized, so every later
        // camera call here is a no-op.
        val currentHost = host ?: return null
        cameraStrategy = currentHost.getCameraStrategy()
        camera = CameraFactory.createCamera(cameraStrategy, requireContext())
        val parameters = createCameraParameters()
        // Delegates every parameter call to the wrapped parameters except two: focus mode reports
        // null, and the chosen preview size is also kept here.
        camera!!.setCameraParameters(object : ICameraParameters by parameters {
            override fun getFocusMode(): String? = null
            override fun chooseOptimalPreviewSize(
                displayOrientation: Int,
                width: Int,
                height: Int,
                supportedPreviewSizes: List<CameraSize>
            ): CameraSize {
                // Kept so the frame callback can check the NV21 byte count against this size.
                previewSize = parameters.chooseOptimalPreviewSize(
                    displayOrientation,
                    width,
                    height,
                    supportedPreviewSizes
                )
                return previewSize
            }
        })
        // The camera's implementation is added directly as the preview view, so it must be a View.
        val view = camera!!.mImpl as View
        val results = inflater.inflate(R.layout.leo_camera_fragment_camera, container, false)
        results.findViewById<FrameLayout>(R.id.preview).apply {
            addView(view)
        }
        focusView = results.findViewById(R.id.focus)
        shutterView = results.findViewById(R.id.shutter)
        if (captureOptions.enablePreview) {
            // The converter arrives in a later callback, so viewDestroyed decides whether it is
            // kept along with a PreviewHelper built on it.
            NV21ToBitmap.createInstanceAsync(context) {
                if (it != null) {
                    if (!viewDestroyed) {
                        previewConverter = it
                        previewHelper = PreviewHelper(it, eventLogger)
                    } else {
                        previewConverter?.release()
                    }
                }
            }
            camera!!.setPreviewCallback(object : IPreviewCallback {
                override fun onFrame(data: ByteArray) {
                    if (captureOptions.enablePreview) {
                        try {
                            val w = previewSize.width
                            val h = previewSize.height
                            // Only large previews are buffered, and only frames whose length
                            // matches NV21 for the chosen size, which is w*h*3/2; for 1280x720
                            // that is 1,382,400 bytes. Any exception drops the frame silently.
                            if (isPreviewLarge()
                                && data.size == w * h * 3 / 2
                                && previewConverter != null
                                && previewHelper != null
                            ) {
                                previewHelper?.offerFrame(data, w, h, null)
                            }
                        } catch (e: Exception) {
                        }

                    }
                }
            })
        }
        cameraType = 0
        return results
    }

    override fun onDestroy() {
        // Stops frame buffering before the converter it relies on is released.
        releasePreviewHelper()
        previewConverter?.release()
        previewConverter = null
        pendingCaptureCallback = null
        // Stops camera events from reaching this fragment once it is gone.
        camera?.eventObservable?.removeHandler(cameraHandler)
        cancelFocus()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseShutter()
        // Set after the view is torn down so a converter that arrives later is not adopted.
        viewDestroyed = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onResume() {
        super.onResume()
        // Resumes the camera before registering for its events and touches.
        camera?.onResume()
        camera?.eventObservable?.addHandler(cameraHandler)
        sensorManager?.run {
            // The rate 2 is SensorManager.SENSOR_DELAY_UI.
            registerListener(this@CameraFragmentV2, getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 2)
        }
        (previewView as? View)?.setOnTouchListener { _, event ->
            if (!cameraHandler.isFocusAreasSupported()) {
                // Touches are consumed without focusing when the handler reports no focus-area
                // support.
                return@setOnTouchListener true
            }

            if (event.action == MotionEvent.ACTION_UP) {
                runCatching {
                    val x = event.x
                    val y = event.y
                    // Focuses on ACTION_UP with type 2; runCatching swallows any error from the
                    // focus calls.
                    focusAt(x, y, 2)
                }
            }
            true
        }
    }

    override fun onPause() {
        // Reverses onResume except the event handler, which stays registered until onDestroy.
        camera?.onPause()
        (previewView as? View)?.setOnTouchListener(null)
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Skipped while capturing so movement during a shot does not trigger a refocus.
        if (event == null || isTakingPicture) return
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val alpha = 0.8f
        // Each axis becomes 0.8 of the old value plus 0.2 of the sample: with gravity z at 9.8 and
        // a sample of 10.6, z becomes 9.96.
        gravity[0] = alpha * gravity[0] + (1 - alpha) * x
        gravity[1] = alpha * gravity[1] + (1 - alpha) * y
        gravity[2] = alpha * gravity[2] + (1 - alpha) * z

        val combinedMotion =
            sqrt(gravity[0].toDouble().pow(2.0) + gravity[1].toDouble().pow(2.0) + gravity[2].toDouble().pow(2.0))

        // Only samples whose filtered magnitude lies within 3 of standard gravity (about 6.8 to
        // 12.8) are judged; from zero this takes six steady samples, as 9.8 × (1 − 0.8⁶) ≈ 7.2.
        if (abs(combinedMotion - SensorManager.GRAVITY_EARTH) < 3.0) {
            // 根据相邻两次的加速度数值判断手机是否晃动, 自动聚焦
            val dx = abs(x - gravity[0])
            val dy = abs(y - gravity[1])
            // Deviation of the raw sample from the filtered value; in the example above dz is
            // |10.6 − 9.96| = 0.64, which exceeds 0.6 and starts a shake.
            val dz = abs(z - gravity[2])
            val threshold = 0.6
            val logicThreshold = 0.3
            if (shaking) {
                if (dx < logicThreshold && dy < logicThreshold && dz < logicThreshold) {
                    shaking = false
                    try {
                        // A settled phone refocuses on the preview centre with type 1; failures
                        // are ignored.
                        focusAt((previewWidth / 2).toFloat(), (previewHeight / 2).toFloat(), 1)
                    } catch (ignored: Exception) {
                    }
                }
            } else {
                if (dx > threshold || dy > threshold || dz > threshold) {
                    shaking = true
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Runs for every focus result from the camera. A waiting capture is completed here, and a
     * touch focus schedules its pending flag to clear.
     */
    private fun handleAutoFocus(focused: Boolean) {
        LOG.logInfo(
            "leo-debug",
            "onAutoFocused:$focused--isTakingPicture=$isTakingPicture--focusType=$focusType--forceTakeRunnable=${forceTakeRunnable}"
        )
        // Logs the focus duration once per requestAutoFocus, then clears the start time.
        if (focusStartTime != -1L) {
            eventLogger.loggerView(
                "cameraFocus",
                mapOf(
                    "duration" to (System.currentTimeMillis() - focusStartTime)
                )
            )
            focusStartTime = -1L
        }
        // While a capture waits, the ring always shows success, the timeout is cancelled, and the
        // capture is forced regardless of the focus result.
        if (isTakingPicture) {
            focusView.setFocusResult(true)
            forceTakeRunnable?.let {
                mainHandler.removeCallbacks(it)
            }
            LOG.logInfo("leo-debug", "performTakePicture")
            forceTakePicture()
        }
        // Re-checked because the forced capture usually leaves isTakingPicture true until its
        // result arrives.
        if (!isTakingPicture) {
            focusView.setFocusResult(focused)
        }

        if (focusType == 2) {
            if (resetFocusRunnable == null) {
                resetFocusRunnable = Runnable {
                    touchFocusPending = false
                }
            }
            // The single runnable is removed and reposted so only the latest touch focus result
            // starts the 2000 ms reset.
            mainHandler.removeCallbacks(resetFocusRunnable!!)
            mainHandler.postDelayed(resetFocusRunnable!!, 2000)
        }

    }

    private var resetFocusRunnable: Runnable? = null

    /**
     * Only a touch (type 2) can override a pending touch focus; every type needs a started
     * preview, no capture in progress and the 800 ms throttle open. Always returns true.
     */
    private fun focusAt(x: Float, y: Float, focusType: Int): Boolean {
        if ((focusType == 2 || !touchFocusPending) && previewStarted && !isTakingPicture && canAutoFocus) {
            if (focusType == 2) {
                eventLogger.loggerEvent("${host?.getPreviewMode()}/touchFocus")
            }
            this.focusType = focusType
            // The focus area is one third of the preview in each direction, centred on the point
            // and clamped inside the preview: for 1080x1920 and a tap at (50, 100) it is Rect(0,
            // 0, 360, 640), and the ring radius is 360*3/8 = 135.
            val circleSize = previewWidth / 3
            val circleSize2 = previewHeight / 3
            cancelFocus()
            if (isFocusAreasSupported()) {
                val left = clampToRange((x - circleSize / 2).toInt(), 0, previewWidth - circleSize)
                val top = clampToRange((y - circleSize2 / 2).toInt(), 0, previewHeight - circleSize2)
                val focusRect = Rect(left, top, left + circleSize, top + circleSize2)
                focusView.run {
                    setCircleX(x.toInt())
                    setCircleY(y.toInt())
                    setRadius(circleSize * 3 / 8)
                    invalidate()
                    startFocusAnimation()
                }
                if (lastTouchX != x || lastTouchY != y) {
                    lastTouchX = x
                    lastTouchY = y
                    // Maps the area into sensor orientation, where horizontal spans previewHeight
                    // and vertical spans previewWidth; Rect(0, 0, 360, 640) becomes Rect(0, 720,
                    // 640, 1080) and then (-1000, 333, -334, 1000).
                    val rotated = rotateRect(focusRect)
                    // 映射到相机对焦区域的 -1000~1000 坐标系
                    this.focusRect = Rect()
                    this.focusRect!!.set(
                        (2000 * rotated.left / previewHeight) - 1000,
                        (2000 * rotated.top / previewWidth) - 1000,
                        (2000 * rotated.right / previewHeight) - 1000,
                        (2000 * rotated.bottom / previewWidth) - 1000
                    )
                    submitFocusArea(this.focusRect!!)
                }
                cancelFocus()
                requestAutoFocus()
                if (focusType == 2) {
                    touchFocusPending = true
                }
            } else if (cameraHandler.isFocusAreasSupported()) {
                focusView.run {
                    setCircleX(previewWidth / 2)
                    setCircleY(previewHeight / 2)
                    setRadius(circleSize * 3 / 8)
                    invalidate()
                    startFocusAnimation()
                }
                cancelFocus()
                requestAutoFocus()
            }

            LOG.logInfo("leo-debug", "autoFocus:$focusStartTime,type=$focusType")

            // Set even when neither branch requested focus.
            canAutoFocus = false
            mainHandler.postDelayed({
                canAutoFocus = true
            }, 800)
        }
        return true
    }

    /**
     * Cancels any running autofocus and ignores failures, so focusAt and onDestroy can call it
     * freely.
     */
    private fun cancelFocus() {
        try {
            camera?.cancelAutoFocus()
        } catch (_: Exception) {
        }
    }

    /**
     * The upper bound is checked first, so if max is below min the result is max.
     */
    private fun clampToRange(value: Int, min: Int, max: Int): Int {
        return when {
            value > max -> max
            value < min -> min
            else -> value
        }
    }

    /**
     * Stops buffering frames; the converter itself is released separately in onDestroy.
     */
    private fun releasePreviewHelper() {
        previewHelper?.stop()
    }

    private fun isPreviewLarge(): Boolean {
        val h = previewHeight
        val w = previewWidth
        // Height over width, for example 1920/1080 ≈ 1.78 for a portrait preview.
        val ratio = h * 1f / w
        val previewSize = ImageSizeUtils.computePreviewSize(
            previewSize,
            jpegRotation,
            ratio,
            false,
            host?.getPreviewSizeChooser()
        )
        // The preview is large if either side of the computed size reaches ImageSizeUtils.getMaxSize().
        return previewSize.height >= ImageSizeUtils.getMaxSize() || previewSize.width >= ImageSizeUtils.getMaxSize()
    }

    /**
     * @return true:立即拍照 false:等待聚焦结束后拍照
     */
    private fun takePictureIfReady(forceTake: Boolean = false): Boolean {
        // Set before the focus check so that handleAutoFocus finishes this capture when the
        // running autofocus ends.
        isTakingPicture = true
        if (!forceTake && previewView?.isAutoFocusing == true) {
            return false
        }
        capturing = true
        val xact = PlayerOptions()
        // The JPEG comes back through SimpleCameraHandler.onPhotoTaken, which waits for this
        // animation before decoding.
        showShutterAnimation(null)
        // Single-shot mode is the options' paused flag: the preview is not restarted after the
        // capture.
        camera?.takePicture(
            xact.withMuted(false)
                .withVisible(true)
                .withPaused(isUseSingleShotMode)
        )
        return true

    }

    /**
     * Starts a capture through the preview-frame path or the camera path. If it is deferred for
     * autofocus and focusTimeout is positive, the capture is forced after focusTimeout ms;
     * otherwise it waits only for the focus callback.
     */
    fun takePicture() {
        val realTake = if (captureOptions.usePreviewCapture) {
            takePictureWithPreview(false)
        } else {
            takePictureIfReady(false)
        }
        LOG.logInfo(
            "leo-debug",
            "takePicture.realTake:$realTake" + "--usePreviewCapture=${captureOptions.usePreviewCapture}--focusTimeout=${captureOptions.focusTimeout}"
        )
        if (!realTake) {
            // The null check keeps a second call from stacking another timeout while one is
            // pending.
            if (captureOptions.focusTimeout > 0 && forceTakeRunnable == null) {
                forceTakeRunnable = object : Runnable {
                    override fun run() {
                        LOG.logInfo("leo-debug", "forceTakeRunnable.run")
                        forceTakePicture()
                    }
                }
                mainHandler.postDelayed(
                    forceTakeRunnable!!,
                    captureOptions.focusTimeout
                )
            }
        }
    }

    //获取预览帧
    fun captureFrame(limit: Long = 100): Bitmap? {
        // limit is passed unchanged to findBestResult; null when preview capture is disabled or
        // the helper is not ready.
        return previewHelper?.findBestResult(limit)?.bitmap
    }

    fun captureBitmap(): Bitmap? {
        // Passes a limit of 2000 instead of the default 100 and scales the frame like a captured
        // photo.
        return processImage(captureFrame(2000))
    }

    fun showShutterAnimation(listener: Animator.AnimatorListener?) {
        shutterView?.showShutterAnimation(listener)
    }

    private fun processImage(bitmap: Bitmap?): Bitmap? {
        // Scales to at most the maximum size on both sides, with the current rotation and the
        // preview's height-to-width ratio.
        return ImageSizeUtils.resizeBitmap(
            bitmap,
            ImageSizeUtils.getMaxSize(),
            ImageSizeUtils.getMaxSize(),
            jpegRotation,
            previewHeight * 1f / previewWidth,
            true
        )
    }

    // 强制拍照，不进行自动聚焦
    private fun forceTakePicture() {
        // Does nothing once a capture has been issued, so the timeout and the focus callback
        // cannot capture twice.
        if (capturing) {
            return
        }
        LOG.logInfo("leo-debug", "forceTake")
        if (captureOptions.usePreviewCapture) {
            takePictureWithPreview(true)
        } else {
            takePictureIfReady(true)
        }
    }

    private fun takePictureWithCallback(captureCallback: PictureCallback, forceTake: Boolean): Boolean {
        isTakingPicture = true
        // Defers while autofocus runs unless forced; handleAutoFocus or the timeout later calls
        // forceTakePicture.
        if (!forceTake && previewView?.isAutoFocusing == true) {
            pendingCaptureCallback = captureCallback
            return false
        }
        capturing = true
        // Uses the default limit of 100 when asking for the best buffered frame.
        captureCallback.onPictureTaken(captureFrame())
        return true
    }

    private fun takePictureWithPreview(forceTake: Boolean = false): Boolean {
        // A buffered frame is scaled and delivered when the shutter animation ends; with no frame
        // it falls back to a real camera capture with the same force flag.
        return takePictureWithCallback(object : PictureCallback {
            override fun onPictureTaken(bitmap: Bitmap?) {
                if (bitmap != null) {
                    val dstBitmap = processImage(bitmap)
                    showShutterAnimation(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            this@CameraFragmentV2.onPictureTaken(dstBitmap)
                        }
                    })
                } else {
                    takePictureIfReady(forceTake)
                }
            }
        }, forceTake)
    }

    private fun onPictureTaken(bitmap: Bitmap?) {
        // Resets the flags only after the host has the bitmap, so the next takePicture starts
        // clean and can schedule a new timeout.
        host?.onPictureTaken(bitmap)
        isTakingPicture = false
        forceTakeRunnable = null
        capturing = false

    }

    /**
     * Prefixes events with /event/, /time/ or /click/ and forwards them to the delegate of the
     * host's camera strategy; with no host they are dropped.
     */
    val eventLogger: StatisticsLogger = object : StatisticsLogger {
        override fun loggerEvent(
            url: String,
            map: Map<String, Any?>?,
        ) {
            logEvent("/event/$url", map)
        }

        override fun loggerView(
            url: String,
            map: Map<String, Any?>?,
        ) {
            logEvent("/time/$url", map)
        }

        override fun loggerClick(
            url: String,
            map: Map<String, Any?>?,
        ) {
            logEvent("/click/$url", map)
        }

        private fun logEvent(
            url: String,
            map: Map<String, Any?>?,
        ) {
            @Suppress("UNCHECKED_CAST")
            host?.getCameraStrategy()?.getCameraDelegate()?.logEvent(url, map as Map<String, Any>?)
        }

    }

    val currentFlashMode: String
        get() = camera?.flashMode ?: ""

    fun setFlashMode(mode: String) {
        camera?.flashMode = mode
    }

    private fun submitFocusArea(rect: Rect) {
        // The rect is already in the -1000..1000 space produced by focusAt.
        camera?.submitFocusAreaRect(rect, 1000)
    }

    fun requestAutoFocus() {
        // Starts the timing that handleAutoFocus logs when the focus result arrives.
        focusStartTime = System.currentTimeMillis()
        camera?.autoFocus()
    }

    private fun isFocusAreasSupported(): Boolean {
        // The camera's own flag, separate from the handler's focusAreasSupported, which is set
        // from events.
        return camera?.isSupportFocusAreas ?: false
    }

    internal fun startCameraPreview() {
        camera?.startPreview()
    }

    private fun releaseShutter() {
        shutterView?.removeAnimationListener()
    }

    private fun rotateRect(rect: Rect): Rect {
        // Swaps axes for a quarter turn: the area's top and bottom become left and right, and its
        // left and right are flipped against previewWidth into bottom and top.
        val y = previewWidth

        return Rect(
            rect.top,
            y - rect.right,
            rect.bottom,
            y - rect.left
        )
    }

    /**
     * Starts true so the asynchronous converter is discarded until onCreateView has run.
     */
    private var viewDestroyed: Boolean = true

    /**
     * Receives camera events once onResume registers it; the fragment keeps this one instance in
     * cameraHandler.
     */
    private inner class SimpleCameraHandler() : ICameraEventHandler {
        /**
         * Set by onPreviewChanged and refreshed from the view in onCameraReleased; checked by the
         * touch listener and focusAt.
         */
        private var focusAreasSupported = false
        private var firstPreview = true

        override fun onCameraReleased() {
            // Marks the preview as started, which focusAt requires.
            previewStarted = true

            // Writes through cameraHandler, the same instance that is receiving this event.
            cameraHandler.focusAreasSupported = previewView?.isSupportFocusAreas ?: false
            if (previewStartTime != -1L) {
                eventLogger.loggerView(
                    "oralCheck/beginPreview", mapOf(
                        "duration" to (System.currentTimeMillis() - previewStartTime),
                        "cameraType" to cameraType
                    )
                )
                previewStartTime = -1L
            }
            try {
                if (focusAreasSupported) {
                    // A first centre focus (type 0) runs only when focus areas are supported;
                    // errors are ignored.
                    focusAt(previewWidth / 2.0f, previewHeight / 2.0f, 0)
                }
            } catch (_: Throwable) {
            }
            if (firstPreview) {
                firstPreview = false
            }
        }

        override fun onFocusChanged(focused: Boolean) {
            handleAutoFocus(focused)
        }


        override fun onFlashChanged(support: Boolean) {
            if (support) {
                // Stores flash support in CameraPreferences.
                CameraPreferences.setFlashSupport(SupportMode.YES.type)
            } else {
                CameraPreferences.setFlashSupport(SupportMode.NO.type)
            }

        }

        override fun onPreviewChanged(support: Boolean) {
            // Also stored in CameraPreferences as the autofocus mode.
            focusAreasSupported = support
            if (support) {
                CameraPreferences.setAutoFocusMode(SupportMode.YES.type)
            } else {
                CameraPreferences.setAutoFocusMode(SupportMode.NO.type)
            }
        }

        override fun onError(e: java.lang.Exception) {
            // Every error is logged with its class, message and used resolution; only the
            // exception types below also close the activity.
            eventLogger.loggerEvent("openCameraFailed", mapOf(
                "msg" to (e::class.java.name + ":" + e.message),
                "cameraUsedResolution" to CameraPreferences.getUsedResolution()
            ))
            when (e) {
                is NoPermissionException -> {
                    finishActivity(e)
                }
                is CameraOccupiedException, is CameraDisableBy360Exception -> {
                    finishActivity(e)
                }
                is StopPreviewException -> {
                    activity?.finish()
                }
            }
        }

        private fun finishActivity(e: Exception) {
            activity?.finish()
        }

        override fun onPhotoTaken(
            context: Context,
            data: ByteArray,
            xact: PlayerOptions
        ) {

            // Polls every 30 ms on the main thread until the shutter animation from
            // takePictureIfReady finishes, then decodes and delivers.
            CoroutineScope(Dispatchers.Main).launch {
                // 等待快门动画结束后再解码图片
                while (shutterView!!.isShutterAnimFinish.not()) {
                    delay(30)
                }

                // Decoded with the same rotation and height-to-width ratio that processImage uses
                // for preview frames.
                val bitmap = ImageSizeUtils.decodeBitmap(
                    image = data,
                    degree = jpegRotation,
                    whRatio = previewHeight * 1f / previewWidth
                )

                onPictureTaken(bitmap = bitmap)
            }


        }

        fun isFocusAreasSupported(): Boolean {
            return focusAreasSupported
        }
    }

}
