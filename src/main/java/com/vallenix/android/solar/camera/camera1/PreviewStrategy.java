package com.vallenix.android.solar.camera.camera1;

import android.hardware.Camera;
import android.view.View;

import java.io.IOException;

/**
 * Supplies the view showing the camera preview and binds a camera to it.
 */
public interface PreviewStrategy {
	/**
	 * Throws IOException when the camera cannot attach to the preview surface.
	 */
	void bindCamera(Camera camera) throws IOException;

	View getView();
}
