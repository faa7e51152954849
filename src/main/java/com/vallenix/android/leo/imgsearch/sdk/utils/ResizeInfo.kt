/*
 * Crop size and output size from computeResizeInfo, with a resize flag.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

class ResizeInfo(val width: Int, val height: Int, val dstWidth: Int, val dstHeight: Int, val needResize: Boolean)
