/*
 * Bundles four bitmaps into one immutable holder passed around together.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.Bitmap

class CornerBitmaps(
    val cornerLU: Bitmap,
    val cornerLD: Bitmap,
    val cornerRU: Bitmap,
    val cornerRD: Bitmap
)
