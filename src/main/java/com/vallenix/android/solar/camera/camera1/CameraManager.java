/*
 * Enum singleton that holds the one shared Camera handle. getCameraId finds the first back-facing
 * camera and caches its index. open returns the camera that is already open, or opens one and
 * wraps any RuntimeException in CameraOccupiedException. release frees the handle so the next open
 * starts fresh. open and release are synchronized on the instance, but getCameraId is not.
 */
package com.vallenix.android.solar.camera.camera1;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;

import logging.DebugLogger;

import com.vallenix.android.solar.camera.camera1.exception.CameraOccupiedException;
import com.vallenix.android.solar.camera.camera1.exception.NoCameraException;

/**
 * Singleton. Responsible for getting camera.
 */
enum CameraManager {
	instance;

	private Camera camera;

	private int cameraId = -1;

	public int getCameraId() {
		// -1 means no camera has been found yet, so on a device with no back camera the search
		// runs again on every call.
		if (cameraId < 0) {
			int count = Camera.getNumberOfCameras();
			if (count > 0) {
				CameraInfo info = new CameraInfo();

				for (int i = 0; i < count; i++) {
					Camera.getCameraInfo(i, info);

					if (info.facing == CameraInfo.CAMERA_FACING_BACK) {
						cameraId = i;
						break;
					}
				}
			}
		}

		return cameraId;
	}

	synchronized public Camera open(int newCameraId) throws CameraOccupiedException, NoCameraException {
		if (camera != null) {
			return camera;
		}

		if (newCameraId < 0) {
			newCameraId = getCameraId();
		}

		if (newCameraId < 0) {
			throw new NoCameraException();
		}

		try {
			camera = Camera.open(newCameraId);
			DebugLogger.debug(CameraManager.class.getSimpleName(), "camera is opened");
			return camera;
		}
		// handle RuntimeException if camera is in use by another app
		catch (RuntimeException e) {
			throw new CameraOccupiedException(e);
		}
	}

	synchronized public void release() {
		if (camera != null) {
			camera.release();
			DebugLogger.debug(CameraManager.class.getSimpleName(), "camera is released");
			camera = null;
		}
	}

	public static CameraManager getInstance() {
		return instance;
	}
}
