/*
 * A ViewGroup that hosts one preview child from a PreviewStrategy and drives an
 * android.hardware.Camera through it. onResume adds the preview view and opens the camera through
 * CameraManager. The surface callbacks then bind the camera (previewCreated) and configure and
 * start the preview (initPreview). onMeasure picks a preview size through ICameraParameters and
 * restarts the preview when that size changes, and onLayout fits or fills the child to it. onPause
 * stops the preview and drops the local camera reference. The handler, parameters, delegate and
 * device profile setters must run before onResume and layout, because those paths use the fields
 * without null checks.
 */
package com.vallenix.android.solar.camera.camera1;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import logging.DebugLogger;

import app.player.CameraController;
import app.player.CameraSize;
import app.player.CameraSizeConverter;
import app.player.PlayerOptions;

import com.vallenix.android.solar.camera.camera1.exception.CameraDisableBy360Exception;
import com.vallenix.android.solar.camera.camera1.exception.PreviewInitException;
import com.vallenix.android.solar.camera.camera1.exception.StopPreviewException;
import com.vallenix.android.solar.camerainterface.CameraDelegate;
import com.vallenix.android.solar.camerainterface.DeviceProfile;
import com.vallenix.android.solar.camerainterface.ICameraParameters;
import com.vallenix.android.solar.camerainterface.callback.ICameraEventHandler;
import com.vallenix.android.solar.camerainterface.callback.IPreviewCallback;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CameraView extends ViewGroup implements Camera.AutoFocusCallback,
		CameraController {
	public static final String TAG = "CWAC-Camera";
	/**
	 * Chosen in onMeasure and null until the first measure with an open camera; initPreview reads
	 * it unchecked, so it must be set before then.
	 */
	private CameraSize previewSize;
	private PreviewStrategy previewStrategy = new SurfaceHolderPreviewStrategy(this);
	private Camera camera = null;
	/**
	 * Set by startPreview and cleared by stopPreview; autoFocus and takePicture do nothing while
	 * it is false.
	 */
	private boolean inPreview = false;
	/**
	 * Degrees passed to setDisplayOrientation; onLayout swaps the preview's width and height when
	 * this is 90 or 270.
	 */
	private int displayOrientation = 90;
	private int outputOrientation = 0;
	private boolean isDetectingFaces = false;
	private boolean isAutoFocusing = false;
	/**
	 * Built by setPreviewCallback, but attached to the camera only in initPreview, and only when
	 * the preview format is NV21.
	 */
	private Camera.PreviewCallback previewCallback;

	@Nullable
	public Camera.Parameters getParams() {
		// Changes to the returned Parameters reach the camera only through setParams.
		if (camera != null){
			return camera.getParameters();
		}
		return null;
	}

	private ICameraEventHandler mEventHandler;
	private DeviceProfile mDeviceProfile;
	private ICameraParameters mParameters;
	private CameraDelegate mCameraDelegate;

	public CameraView(Context context) {
		super(context);
	}

	public CameraView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CameraView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getDisplayOrientation() {
		return displayOrientation;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDeviceProfile(@NotNull DeviceProfile deviceProfile) {
		mDeviceProfile = deviceProfile;
	}

	@Override
	public void setCameraParameters(@NotNull ICameraParameters cameraParameters) {
		mParameters = cameraParameters;
	}

	@Override
	public void setCameraDelegate(@NotNull CameraDelegate cameraDelegate) {
		mCameraDelegate = cameraDelegate;
	}

	private void previewStopped() {
		if (inPreview) {
			stopPreview();
		}
	}

	public Activity getActivity() {
		return (Activity) getContext();
	}

	private void setCameraDisplayOrientation() {
		// The orientation is applied with the preview stopped, and the preview is restarted
		// afterwards only if it was running.
		boolean wasInPreview = inPreview;

		if (wasInPreview) {
			stopPreview();
		}

		// On the one brand and model matched here, the camera's reported orientation replaces the
		// fixed value; (x + 360) % 360 keeps it in 0..359, so 270 stays 270.
		if ("google".equals(android.os.Build.BRAND) && "nexus 5x".equalsIgnoreCase(Build.MODEL)) {
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(CameraManager.instance.getCameraId(), info);
			camera.setDisplayOrientation((info.orientation + 360) % 360);
		} else {
			camera.setDisplayOrientation(displayOrientation);
		}

		if (wasInPreview) {
			startPreview();
		}
	}

	private void setCameraInfo(Camera.Parameters parameters) {
		// A null list of flash modes is reported to the handler as no torch.
		if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes()
				.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
			mEventHandler.onFlashChanged(true);
		} else {
			mEventHandler.onFlashChanged(false);
		}

		List<String> focusModes = parameters.getSupportedFocusModes();

		// Auto focus is set only when supported, and only then is onPreviewChanged(true) sent;
		// otherwise nothing is sent.
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			mEventHandler.onPreviewChanged(true);
		}
	}

	private void setCameraPictureOrientation(Camera.Parameters params) {
		if ("google".equals(android.os.Build.BRAND) && "nexus 5x".equalsIgnoreCase(Build.MODEL)) {
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(CameraManager.instance.getCameraId(), info);
			// For the matched model, rotation is the camera orientation minus 90, wrapped into
			// 0..359: 270 gives (270 - 90 + 360) % 360 = 180, and 0 gives 270.
			params.setRotation((info.orientation - 90 + 360) % 360);
		} else {
			params.setRotation(outputOrientation);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		isAutoFocusing = false;
		if (mEventHandler != null) {
			mEventHandler.onFocusChanged(success);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Lays out only when the bounds change, and only the first child, which onResume sets up
		// as the preview view.
		if (changed && getChildCount() > 0) {
			final View child = getChildAt(0);

			final int width = right - left;
			final int height = bottom - top;
			int previewWidth = width;
			int previewHeight = height;
			// Without a preview size, the view's own size is used and the child fills it. For 90
			// or 270, a 1920x1080 preview is treated as 1080x1920.
			if (previewSize != null) {
				if (getDisplayOrientation() == 90 || getDisplayOrientation() == 270) {
					previewWidth = previewSize.getHeight();
					previewHeight = previewSize.getWidth();
				} else {
					previewWidth = previewSize.getWidth();
					previewHeight = previewSize.getHeight();
				}
			}

			if (mDeviceProfile.shouldFillPreview()) {
				child.layout(0, 0, width, height);
				return;
			}

			// Center the child SurfaceView within the parent.
			if (width * previewHeight < height * previewWidth) {
				final int scaledChildWidth = previewWidth * height / previewHeight;

				child.layout((width - scaledChildWidth) / 2, 0,
							 (width + scaledChildWidth) / 2, height
				);
			} else {
				// Otherwise the child gets full width and a proportional height, centred
				// vertically and overflowing at the top and bottom.
				final int scaledChildHeight = previewHeight * width / previewWidth;
				child.layout(0, (height - scaledChildHeight) / 2,
							 width, (height + scaledChildHeight) / 2
				);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

		setMeasuredDimension(width, height);

		// A size can be chosen only once the view has a size and the camera is open; a failure in
		// the chooser is logged and leaves previewSize unchanged.
		if (width > 0 && height > 0 && camera != null) {
			CameraSize newSize = null;
			try {
				newSize = mParameters.chooseOptimalPreviewSize(getDisplayOrientation(), width, height, CameraSizeConverter.toCameraSizes(camera.getParameters().getSupportedPreviewSizes()));
			} catch (Exception e) {
				DebugLogger.exception(getActivity(), e);
			}

			if (newSize != null) {
				// The first size is only stored. A later, different size stops the preview and
				// reruns initPreview without the frame callback or the onCameraReleased event.
				if (previewSize == null) {
					previewSize = newSize;
				} else if (previewSize.getWidth() != newSize.getWidth()
						   || previewSize.getHeight() != newSize.getHeight()) {
					if (inPreview) {
						stopPreview();
					}

					previewSize = newSize;

					initPreview(width, height, false);
				}
			}
		}
	}

	@Override
	public void onPause() {
		// Stops any running preview first, since stopPreview uses camera; the handle held by
		// CameraManager is not released here.
		if (camera != null) {
			previewDestroyed();
			camera = null;
		}
	}

	@Override
	@TargetApi(14)
	public void onResume() {
		// The preview view is re-added on every resume, so onLayout always finds exactly one
		// child.
		removeAllViews();
		addView(previewStrategy.getView());

		if (camera == null) {
			try {
				// Integer.getInteger reads a system property named by the focus-mode string. If it
				// is absent or not numeric, null becomes -1, so CameraManager picks the first back
				// camera.
				Integer cameraId = Integer.getInteger(mParameters.getFocusMode());
				camera = CameraManager.instance.open(cameraId == null ? -1 : cameraId);
				mCameraDelegate.logEvent("openCamera", null);
				setCameraDisplayOrientation();
			} catch (Exception e) {
				if (e instanceof RuntimeException) {
					mEventHandler.onError(new CameraDisableBy360Exception("360DisableRuntimeException", e));
				} else {
					mEventHandler.onError(e);
				}
				return;
			}

			setCameraShutterSound();
		}
	}

	public boolean isCameraReady() {
		return camera != null;
	}

	/**
	 * Call this from {@link PreviewStrategy} when the
	 * preview is available.
	 */
	public void previewCreated() {
		// Binding is skipped if the surface appears before the camera opens; binding failures are
		// only logged.
		if (camera != null) {
			try {
				previewStrategy.bindCamera(camera);
			} catch (Exception e) {
				DebugLogger.exception(getActivity(), e);
			}
		}
	}

	/**
	 * Call this from {@link PreviewStrategy} to
	 * tear down the preview.
	 */
	public void previewDestroyed() {
		if (camera != null) {
			previewStopped();
		}
	}

	/**
	 * Stops any running preview, then rebuilds it with the frame callback and the onCameraReleased
	 * event enabled.
	 */
	public void previewReset(int width, int height) {
		previewStopped();
		initPreview(width, height);
	}

	private void setCameraShutterSound() {
		try {
			// The shutter setting comes from isAutoFocusSupported. Enabling is always attempted,
			// but disabling happens only when the camera reports canDisableShutterSound. Any
			// Throwable is ignored so that resume continues.
			boolean shutterSound = mParameters.isAutoFocusSupported();

			// Turning the sound off is only applied when the device allows it.
			if (!shutterSound) {
				Camera.CameraInfo info = new Camera.CameraInfo();

				Camera.getCameraInfo(CameraManager.instance.getCameraId(), info);

				if (!info.canDisableShutterSound) {
					return;
				}
			}

			camera.enableShutterSound(shutterSound);
		} catch (Throwable t) {
		}
	}

	/**
	 * Passes the captured bytes and the shot's options to the handler, then restarts the preview,
	 * which the camera stops after a capture, unless options.isPaused() is true.
	 */
	public class PictureCallback implements Camera.PictureCallback {
		public PlayerOptions options;

		public PictureCallback(PlayerOptions options) {
			this.options = options;
		}

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			if (data != null) {
				mEventHandler.onPhotoTaken(getContext(), data, options);
			}

			if (!options.isPaused()) {
				startPreview();
			}
		}
	}

	@Override
	public String getFlashMode() {
		try {
			return camera.getParameters().getFlashMode();
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void setFlashMode(String flashMode) {
		// Does nothing without a camera; setParams also reapplies the picture rotation before
		// writing.
		if (camera != null) {
			try {
				Camera.Parameters params = camera.getParameters();

				params.setFlashMode(flashMode);
				setParams(params);
			} catch (Exception e) {
				DebugLogger.exception(getActivity(), e);
			}
		}
	}

	@Override
	public void setHandler(@NotNull ICameraEventHandler handler) {
		this.mEventHandler = handler;
	}

	@Override
	public void cancelAutoFocus() {
		try {
			// If the cancel fails, the error goes to the handler and isAutoFocusing keeps its old
			// value.
			camera.cancelAutoFocus();
			isAutoFocusing = false;
		} catch (RuntimeException e) {
			mEventHandler.onError(e);
		}
	}

	@Override
	public void autoFocus() {
		// Focus starts only while previewing; onAutoFocus clears the flag when focusing completes.
		if (inPreview) {
			camera.autoFocus(this);
			isAutoFocusing = true;
		}
	}

	@Override
	public boolean isAutoFocusing() {
		return isAutoFocusing;
	}

	@Override
	public boolean isSupportFocusAreas() {
		Camera.Parameters params = getParams();
		if (params == null) {
			return false;
		}
		return getParams().getMaxNumFocusAreas() > 0;
	}

	@Override
	public void submitFocusAreaRect(@NotNull Rect touchFocusRect, int weight) {
		// One area with the given weight is used for focus and, when the camera supports metering
		// areas, for metering as well.
		List<Camera.Area> answer = new LinkedList<>();
		answer.add(new Camera.Area(touchFocusRect, weight));

		Camera.Parameters params = getParams();
		if (params == null) {
			return;
		}
		if (params.getMaxNumMeteringAreas() > 0) {
			params.setMeteringAreas(answer);
		}

		DebugLogger.debug("focus area: ", answer.get(0).rect.left + ", " + answer.get(0).rect.top + ", " + answer.get(0).rect.right + ", " + answer.get(0).rect.bottom + ", ");

		params.setFocusAreas(answer);
		setParams(params);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPreviewCallback(IPreviewCallback callback) {
		try {
			if (callback != null) {
				// The lambda adapts IPreviewCallback to PreviewFrameCallback; the result is
				// attached only at the next initPreview with the frame callback enabled.
				this.previewCallback = new PreviewFrameCallback(data -> {
					callback.onFrame(data);
					return null;
				});
			} else {
				// Clearing also detaches any callback from the open camera immediately.
				this.previewCallback = null;
				if (this.camera != null) {
					this.camera.setPreviewCallback(null);
				}
			}
		} catch (Exception e) {
		}
	}

	public void takePicture(boolean doFlash, boolean lockToRotation) {
		// doFlash is passed to withMuted and lockToRotation to withVisible.
		takePicture(new PlayerOptions().withMuted(doFlash).withVisible(lockToRotation));
	}

	@Override
	public void takePicture(@NotNull final PlayerOptions options) {
		// Capture runs after the device profile's delay, and only if the preview was running when
		// this was called.
		if (inPreview) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						camera.takePicture(mParameters.getShutterCallback(), null,
								new PictureCallback(options));
					} catch (RuntimeException e) {
						DebugLogger.exception(getActivity(), e);
						// A RuntimeException during capture finishes the activity, except on the
						// one brand and model checked here.
						if(!"meizu".equalsIgnoreCase(Build.BRAND) || !"m3 note".equalsIgnoreCase(Build.MODEL)){
							getActivity().finish();
						}
					} catch (Exception e) {
						DebugLogger.error(getClass().getSimpleName(),
								"Exception taking a picture", e);
					}
				}
			}, mDeviceProfile.getTakePictureDelay());
		}
	}

	public void setParams(Camera.Parameters params) {
		// Every parameter write goes through here, so the picture rotation is reapplied before
		// each one.
		setCameraPictureOrientation(params);
		camera.setParameters(params);
	}

	@Override
	public void startPreview() {
		if (camera != null) {
			camera.startPreview();
			DebugLogger.debug(getActivity(), "camera start preview");
			inPreview = true;
		}
	}

	public void stopPreview() {
		try {
			// inPreview is cleared first so it stays false even if stopping fails. The camera is
			// touched only when the delegate reports permission, and any exception reaches the
			// handler as StopPreviewException.
			inPreview = false;
			if (mCameraDelegate.checkCameraPermission((Activity) getContext())) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
			}
			DebugLogger.debug(getActivity(), "camera stop preview");
		} catch (Exception e) {
			if (mEventHandler != null) {
				mEventHandler.onError(new StopPreviewException(e));
			}
		}
	}

	public void initPreview(int w, int h) {
		initPreview(w, h, true);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void initPreview(int w, int h, boolean doPreviewCallback) {
		try {
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();

				parameters.setRecordingHint(false);

				// The picture size is chosen from the camera's supported sizes for a surface of w
				// by h.
				CameraSize pictureSize = mParameters.chooseOptimalPictureSize(w, h, CameraSizeConverter.toCameraSizes(parameters.getSupportedPictureSizes()));
				parameters.setPictureSize(pictureSize.getWidth(),
										  pictureSize.getHeight()
				);
				parameters.setPictureFormat(ImageFormat.JPEG);

				// set rotation
				setCameraPictureOrientation(parameters);

				parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());

				// NV21 is requested only when supported, and the frame callback below is attached
				// only if the resulting format is NV21.
				if (parameters.getSupportedPreviewFormats()
						.contains(ImageFormat.NV21)) {
					parameters.setPreviewFormat(ImageFormat.NV21);
				}

				setCameraInfo(parameters);

				setParams(parameters);

				requestLayout();

				if (doPreviewCallback && this.previewCallback != null && this.camera != null) {
					if (this.camera.getParameters()
							.getPreviewFormat() == ImageFormat.NV21) {
						this.camera.setPreviewCallback(this.previewCallback);
					}
				}

				startPreview();

				if (doPreviewCallback) {
					mEventHandler.onCameraReleased();
				}
			}
		}
		catch (RuntimeException e) {
			DebugLogger.exception(getActivity(), e);
			mEventHandler.onError(new PreviewInitException("CameraInitPreviewError", e));
			getActivity().finish();
		}
	}

	@NotNull
	public String getName() {
		return "CameraView";
	}
}
