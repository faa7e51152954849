/*
 * Carries the crop size, the target size and whether any crop or scale is needed, as produced by
 * calculateScale.
 */
package com.bramenia.android.leo.camera.utils

class ScaleResult(
    val srcWidth: Int,
    val srcHeight: Int,
    val dstWidth: Int,
    val dstHeight: Int,
    val needResize: Boolean
)
