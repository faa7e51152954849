/*
 * Supplies a SurfaceView as the camera preview and relays its surface lifecycle to the owning
 * CameraView. When the surface is created, the camera is bound to the holder. Each size change
 * calls initPreview with the new surface size, so the frame callback is enabled. When the surface
 * is destroyed, the preview is stopped. CameraView.onResume adds the view that triggers these
 * callbacks.
 */
package com.vallenix.android.solar.camera.camera1;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

public class SurfaceHolderPreviewStrategy implements PreviewStrategy, SurfaceHolder.Callback {
	public SurfaceView surfaceView = null;
	public SurfaceHolder surfaceHolder = null;
	public final CameraView cameraView;

	public SurfaceHolderPreviewStrategy(CameraView cameraView) {
		super();
		this.cameraView = cameraView;
		surfaceView = new SurfaceView(cameraView.getContext());
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);
	}

	@Override
	public void bindCamera(Camera camera) throws IOException {
		camera.setPreviewDisplay(surfaceHolder);
	}

	@Override
	public View getView() {
		return surfaceView;
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		cameraView.previewCreated();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		cameraView.initPreview(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		cameraView.previewDestroyed();
	}
}
