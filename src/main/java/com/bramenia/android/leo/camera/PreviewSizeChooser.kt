/*
 * Picks a CameraSize for the given width and height.
 */
package com.bramenia.android.leo.camera

import app.player.CameraSize

interface PreviewSizeChooser {
  fun chooseSize(width: Int, height: Int): CameraSize
}
