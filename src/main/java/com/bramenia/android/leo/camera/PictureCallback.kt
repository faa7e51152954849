/*
 * Single-method callback that receives a taken picture, which may be null.
 */
package com.bramenia.android.leo.camera

import android.graphics.Bitmap

interface PictureCallback {
  fun onPictureTaken(bitmap: Bitmap?)
}
