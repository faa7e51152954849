/*
 * Function object that reads a page state's bitmap, which may be null.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.graphics.Bitmap

internal object CheckResultPageStateBitmap : (CheckResultPageState) -> Bitmap? by CheckResultPageState::bitmap
