/*
 * Hosts a camera preview in a fragment and turns camera events into host callbacks, stored
 * preferences and logging. onCreateView gets a strategy from cameraHost, builds a
 * CameraDelegateWrapper through CameraFactory, gives it parameters that also store the chosen
 * preview size, and adds its view to the layout. onResume resumes the controller, subscribes to
 * its events and the accelerometer, and enables tap-to-focus; onPause pauses the controller and
 * removes the touch and sensor listeners. When previewCaptureEnabled is set before the view is
 * created, qualifying preview frames go to a PreviewHelper together with EXIF tags built from the
 * live camera parameters. Subclasses supply focusAt.
 */
package com.bramenia.android.leo.camera

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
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
import com.vallenix.android.solar.camera.camera1.CameraView
import com.vallenix.android.solar.camera.camera1.exception.CameraDisableBy360Exception
import com.vallenix.android.solar.camera.camera1.exception.CameraOccupiedException
import com.vallenix.android.solar.camera.camera1.exception.StopPreviewException
import com.vallenix.android.solar.camerainterface.ICameraParameters
import com.vallenix.android.solar.camerainterface.callback.ICameraEventHandler
import com.vallenix.android.solar.camerainterface.callback.IPreviewCallback
import com.vallenix.android.solar.camerainterface.exception.NoPermissionException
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
import kotlin.math.roundToInt

/**
 * cameraHost must be assigned before onCreateView runs; otherwise no camera is created and no view
 * is returned.
 */
abstract class AbsCameraFragment : Fragment(), SensorEventListener, ICameraEventHandler {

    /**
     * 预览图片处理
     */
    private var previewHelper: PreviewHelper? = null

    /**
     * Nv21图片转bitmap
     */
    @Volatile
    private var bitmapConverter: NV21ToBitmap? = null

    /**
     * 相机回调
     */
    var cameraHost: CameraHost? = null

    /**
     * 是否支持聚焦
     */
    private var focusAreasSupported = false

    /**
     * 相机操作类
     */
    var cameraController: CameraDelegateWrapper? = null

    /**
     * 相机策略
     */
    private lateinit var cameraStrategy: CameraStrategy

    /**
     * 相机preview宽高
     */
    private lateinit var previewSize: CameraSize

    /**
     * 快门
     */
    private var shutterView: ShutterView? = null

    /**
     * 对焦
     */
    lateinit var focusView: CameraFocusView

    /**
     * 加速度传感器
     */
    private var sensorManager: SensorManager? = null


    /**
     * whether camera open
     */
    @JvmField
    protected var cameraReady = false

    /**
     * Reset to 0 each time onCreateView builds the view.
     */
    @JvmField
    protected var captureCount = 0


    /**
     * 是否对每一帧预览数据进行处理
     */
    var previewCaptureEnabled = false

    /**
     * 拍照回调
     */
    private var captureCallback: PictureCallback? = null

    /**
     * 触屏位置X坐标
     */
    private var lastTouchX = -1f

    /**
     * 触屏位置Y坐标
     */
    private var lastTouchY = -1f


    var shutterEnabled = true

    /**
     * 是否界面销毁
     */
    private var viewDestroyed = true

    /**
     * 相机旋转角度
     */
    @Volatile
    private var orientation = 90

    /**
     * 设置数据上报处理类
     */
    var eventTracker: StatisticsLogger = object : StatisticsLogger {
        // Each logger method adds a category prefix (event, time or click) to the url and forwards
        // it; nothing is sent while cameraHost or its delegate is null.
        override fun loggerEvent(url: String, map: Map<String, Any?>?) {
            dispatch("/event/$url", map)
        }

        override fun loggerView(url: String, map: Map<String, Any?>?) {
            dispatch("/time/$url", map)
        }

        override fun loggerClick(url: String, map: Map<String, Any?>?) {
            dispatch("/click/$url", map)
        }

        // The cast only changes the static type, so any null values in the map are passed on as
        // they are.
        @Suppress("UNCHECKED_CAST")
        private fun dispatch(url: String, map: Map<String, Any?>?) {
            cameraHost?.getCameraStrategy()?.getCameraDelegate()?.logEvent(url, map as Map<String, Any>?)
        }
    }

    /**
     * 增加需要添加的自定义扩展参数
     */
    private fun buildExifTags(param: Camera.Parameters?): Map<String, String>? {
        // Returns null when param is null. Otherwise the map always holds flash, focal length,
        // make and model, plus exposure bias and white balance when they are available.
        param?.apply {
            // Auto white balance is written as 0 and any other mode as 1; the value stays null
            // when the camera reports no mode.
            val whiteBalance = param.whiteBalance?.let { value ->
                when (value) {
                    Camera.Parameters.WHITE_BALANCE_AUTO -> {
                        0.toShort()
                    }
                    else -> {
                        1.toShort()
                    }
                }
            }
            // Exposure bias is the compensation over the rounded reciprocal of the step. For
            // example, compensation 2 with step 0.5 gives "2/2", and with step 1/3 it gives "2/3".
            // A zero step leaves it null, and the catch turns a roundToInt failure into null.
            val exposureValue = if (exposureCompensationStep != 0f) {
                try {
                    "${exposureCompensation}/${(1 / exposureCompensationStep).roundToInt()}"
                } catch (e: java.lang.Exception) {
                    null
                }
            } else null
            val focalLength = focalLength
            // Each flash mode maps to a fixed number used as the TAG_FLASH value; on and torch
            // share a value, and a null or unknown mode falls to else.
            val flash = when (param.flashMode) {
                Camera.Parameters.FLASH_MODE_OFF -> {
                    16
                }
                Camera.Parameters.FLASH_MODE_ON -> {
                    6
                }
                Camera.Parameters.FLASH_MODE_AUTO -> {
                    24
                }
                Camera.Parameters.FLASH_MODE_RED_EYE -> {
                    64
                }
                Camera.Parameters.FLASH_MODE_TORCH -> {
                    6
                }
                else -> {
                    32
                }
            }
            return HashMap<String, String>().apply {
                // The exposure bias tag is added only above API 23.
                if (Build.VERSION.SDK_INT > 23 && exposureValue != null) {
                    put(ExifInterface.TAG_EXPOSURE_BIAS_VALUE, exposureValue)
                }
                put(ExifInterface.TAG_FLASH, flash.toString())
                // Focal length is stored as a rational in thousandths, so 4.25 becomes
                // "4250/1000".
                put(ExifInterface.TAG_FOCAL_LENGTH, "${(1000 * focalLength).roundToInt()}/1000")
                if (whiteBalance != null) {
                    put(ExifInterface.TAG_WHITE_BALANCE, whiteBalance.toString())
                }
                put(ExifInterface.TAG_MAKE, Build.MANUFACTURER)
                put(ExifInterface.TAG_MODEL, Build.MODEL)
            }
        }
        // Reached only when param is null.
        return null
    }

    /**
     * 处理相机打开失败的情况
     */
    private fun handleCameraOpenFailure(e: Exception) {
        // Every open failure closes the host activity first. It then logs a toast view event, plus
        // a second event chosen by whether the stored used resolution equals 0.
        activity?.finish()
        eventTracker.loggerView("openCameraFailedToast")
        if (CameraPreferences.getUsedResolution() == 0) {
            eventTracker.loggerView("firstOpenCameraFailed")
        } else {
            eventTracker.loggerView("openCameraFailed")
        }

    }

    /**
     * 预览尺寸是否达到最大尺寸
     */
    private val isPreviewScaled: Boolean
        get() {
            // Recomputes the on-screen preview size from previewSize, the orientation, the view's
            // height-to-width ratio and the host's chooser, then compares each side against
            // ImageSizeUtils.getMaxSize(). previewSize must already have been set by
            // chooseOptimalPreviewSize, or the lateinit read throws.
            val previewUiSize: CameraSize = ImageSizeUtils.computePreviewSize(
                previewSize,
                orientation,
                (previewHeight * 1f / previewWidth),
                false,
                cameraHost?.getPreviewSizeChooser()
            )
            return previewUiSize.height >= ImageSizeUtils.getMaxSize()
                    || previewUiSize.width >= ImageSizeUtils.getMaxSize()
        }

    /**
     * 相机错误
     */
    override fun onError(exception: Exception) {
        // Permission, occupied and 360-disabled errors go through handleCameraOpenFailure.
        // StopPreviewException only finishes the activity without logging, and other exceptions
        // are ignored.
        when (exception) {
            is NoPermissionException -> {
                handleCameraOpenFailure(exception)
            }
            is CameraOccupiedException,
            is CameraDisableBy360Exception -> {
                handleCameraOpenFailure(exception)
            }
            is StopPreviewException -> {

                activity?.run {
                    finish()
                }
            }
        }
    }

    /**
     * 是否支持对焦操作
     */
    override fun onPreviewChanged(enabled: Boolean) {
        // This flag gates the tap-to-focus listener set in onResume; the result is also persisted
        // as a SupportMode type.
        focusAreasSupported = enabled
        if (enabled) {
            CameraPreferences.setAutoFocusMode(SupportMode.YES.type)
        } else {
            CameraPreferences.setAutoFocusMode(SupportMode.NO.type)
        }
    }

    /**
     * Only records flash support in CameraPreferences.
     */
    override fun onFlashChanged(enabled: Boolean) {
        if (enabled) {
            CameraPreferences.setFlashSupport(SupportMode.YES.type)
        } else {
            CameraPreferences.setFlashSupport(SupportMode.NO.type)
        }
    }

    /**
     * 相机准备完毕
     */
    override fun onCameraReleased() {
        // Marks the camera ready and rereads focus-area support from the preview. If focus areas
        // are supported, it focuses once at the view centre with action 0, for example (540, 960)
        // for a 1080x1920 view; runCatching swallows any failure.
        cameraReady = true
        focusAreasSupported = cameraPreview?.isSupportFocusAreas ?: false
        if (focusAreasSupported) {
            runCatching {
                focusAt(previewWidth / 2f, previewHeight / 2f, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when there is no activity; every sensor call below uses a safe call.
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cleared before the host check so the async converter callback can tell that the view is
        // live.
        viewDestroyed = false
        if (cameraHost == null) {
            return null
        }
        cameraStrategy = cameraHost!!.getCameraStrategy()
        val cameraController = CameraFactory.createCamera(cameraStrategy, requireContext())
        this.cameraController = cameraController
        val parameters = createCameraParameters()
        // The anonymous parameters always report a null focus mode. They delegate everything else
        // and copy each chosen preview size into the fragment's previewSize, which frame handling
        // reads later.
        cameraController.setCameraParameters(object : ICameraParameters {
            override fun getFocusMode(): String? {
                return null
            }

            override fun isAutoFocusSupported(): Boolean {
                return parameters.isAutoFocusSupported()
            }

            override fun chooseOptimalPreviewSize(
                displayOrientation: Int,
                width: Int,
                height: Int,
                supportedPreviewSizes: List<CameraSize>
            ): CameraSize {
                val previewSize = parameters.chooseOptimalPreviewSize(
                    displayOrientation,
                    width,
                    height,
                    supportedPreviewSizes
                )
                return previewSize.apply {
                    this@AbsCameraFragment.previewSize = this
                }
            }

            override fun getShutterCallback(): Camera.ShutterCallback? {
                return parameters.getShutterCallback()
            }

            override fun chooseOptimalPictureSize(
                width: Int,
                height: Int,
                supportedPictureSizes: List<CameraSize>
            ): CameraSize {
                return parameters.chooseOptimalPictureSize(
                    width,
                    height,
                    supportedPictureSizes
                )
            }
        })
        // The controller implementation is cast to View and placed inside the preview container.
        val cameraView = cameraController.mImpl as View
        val rootView = inflater.inflate(R.layout.leo_camera_fragment_camera, container, false)
        val root = rootView.findViewById<FrameLayout>(R.id.preview)
        root.addView(cameraView)
        focusView = rootView.findViewById(R.id.focus)
        shutterView = rootView.findViewById(R.id.shutter)
        // The frame callback is installed only if the flag is already true at this point; turning
        // it off later makes onFrame skip frames, but turning it on later installs nothing.
        if (previewCaptureEnabled) {
            // The converter arrives asynchronously, and the helper is built only if the view still
            // exists when it does.
            NV21ToBitmap.createInstanceAsync(context) { bitmapConverter ->
                if (bitmapConverter != null) {
                    if (!viewDestroyed) {
                        this.bitmapConverter = bitmapConverter
                        this.previewHelper =
                            PreviewHelper(
                                bitmapConverter,
                                eventTracker
                            )
                    } else {
                        this.bitmapConverter?.release()
                    }
                }
            }
            cameraController.setPreviewCallback(object : IPreviewCallback {
                override fun onFrame(data: ByteArray) {
                    if (previewCaptureEnabled) {
                        try {
                            val width = previewSize.width
                            val height = previewSize.height

                            // A frame is passed on only when the preview is at maximum size, its
                            // length matches NV21 (width*height*3/2, for example 1382400 bytes at
                            // 1280x720), and both converter and helper exist.
                            if (!(isPreviewScaled && data.size == width * height * 3 / 2
                                        && bitmapConverter != null
                                        && previewHelper != null)
                            ) {
                                return
                            }
                            // EXIF tags are rebuilt from the current camera parameters for every
                            // frame offered.
                            previewHelper?.offerFrame(
                                data,
                                width,
                                height,
                                buildExifTags(cameraParameters)
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        }
        captureCount = 0
        return rootView
    }


    /**
     * Stops the frame helper and releases the converter before clearing references, then detaches
     * from camera events and cancels any pending autofocus.
     */
    override fun onDestroy() {
        releasePreviewHelper()
        bitmapConverter?.release()
        bitmapConverter = null
        captureCallback = null
        cameraController?.eventObservable?.removeHandler(this)
        cancelAutoFocus()
        super.onDestroy()
    }


    /**
     * 页面销毁时设置true
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Read by the async converter callback in onCreateView.
        viewDestroyed = true
    }

    /**
     * 相机暂停操作
     */
    override fun onPause() {
        // The event handler stays registered through a pause and is removed only in onDestroy.
        cameraController?.onPause()
        (cameraPreview as? View)?.setOnTouchListener(null)
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    /**
     * 相机触屏焦点操作
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onResume() {
        super.onResume()
        // Resumes the controller, then subscribes to its events and to the accelerometer at UI
        // rate.
        cameraController?.onResume()
        cameraController?.eventObservable?.addHandler(this)
        sensorManager?.registerListener(
            this,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI
        )
        (cameraPreview as? View)?.setOnTouchListener { _, event ->
            if (!focusAreasSupported) {
                // Touches are consumed even when focus areas are unsupported.
                return@setOnTouchListener true
            }
            // Focus runs once per tap, on finger lift, at the touch coordinates with action 2;
            // errors from focusAt are swallowed.
            if (event.action == MotionEvent.ACTION_UP) {
                try {
                    focusAt(event.x, event.y, 2)
                } catch (e: Throwable) {
                }
            }
            true
        }
    }

    /**
     * 释放预览帧处理类
     */
    private fun releasePreviewHelper() {
        previewHelper?.stop()
    }

    /**
     * 获取相机参数
     */
    protected val cameraParameters: Camera.Parameters?
        get() = cameraView?.params

    /**
     * 获取相机实例
     */
    private val cameraView: CameraView?
        get() = cameraPreview as? CameraView

    /**
     * 相机实例
     */
    protected val cameraPreview: CameraController?
        get() = cameraController?.mImpl


    /**
     * Returns 0 when there is no controller. It is used with previewWidth for aspect ratios and
     * for the centre focus point.
     */
    private val previewHeight: Int
        get() = cameraController?.height ?: 0

    /**
     * 初始化相机主要参数
     */
    private fun createCameraParameters(): ICameraParameters {
        // Wraps device-profile parameters in a context-aware wrapper, then in an aspect wrapper;
        // requireContext throws if the fragment is detached.
        return AspectCameraParameters(CameraParametersWrapper( DeviceProfileParameters(DeviceProfiles.getInstance(context)), requireContext()))
    }

    /**
     * 获取相机预览实际宽度
     */
    protected val previewWidth: Int
        get() = cameraController?.width ?: 0


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * 拍照成功回调
     *
     * @param data 回调数据
     */
    override fun onPhotoTaken(context: Context, data: ByteArray, xact: PlayerOptions) {

        // Polls every 10 ms on the main dispatcher until the shutter animation ends. It then
        // decodes data with the current orientation and the preview height-to-width ratio, and
        // hands the bitmap to the host.
        CoroutineScope(Dispatchers.Main).launch {
            while (!shutterView!!.isShutterAnimFinish){
                delay(10)
            }
            val bitmap = ImageSizeUtils.decodeBitmap(
                data,
                orientation,
                previewHeight.toFloat() / previewWidth.toFloat()
            )
            cameraHost?.onPictureTaken(bitmap)
        }
    }

    /**
     * 取消自动对焦
     */
    private fun cancelAutoFocus() {
        // Exceptions are ignored so that onDestroy always reaches super.onDestroy.
        try {
            cameraController?.cancelAutoFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * 聚焦
     */
    protected abstract fun focusAt(focusX: Float, focusY: Float, action: Int)

    companion object
}
