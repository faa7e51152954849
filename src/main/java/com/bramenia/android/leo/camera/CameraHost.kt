/*
 * Host set on the camera fragment: supplies preview mode, strategy and size chooser, and receives
 * pictures.
 */
package com.bramenia.android.leo.camera

import android.graphics.Bitmap
import camera.strategy.CameraStrategy

interface CameraHost {
  fun getPreviewMode(): String?
  fun onPictureTaken(bitmap: Bitmap?)
  fun getCameraStrategy(): CameraStrategy
  fun getPreviewSizeChooser(): PreviewSizeChooser?
}
