/*
 * Both public helpers go through scaledToMaxSide with their own cap, 2048 px for saving and 1600
 * px for compressing. A bitmap already within the cap comes back as the same object, not a copy.
 */
package com.bramenia.android.leo.cm.utils

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.math.max

/**
 * Bitmap helpers for the picture tools (crop, crop-with-rotate): the bitmap's own bounds, and
 * scaling a picture down before it is written to the cache and uploaded.
 */

/** Longest side, in pixels, of a picture that is saved for upload. */
private const val MAX_SAVED_SIDE = 2048

/** Longest side, in pixels, of a compressed picture. */
private const val MAX_COMPRESSED_SIDE = 1600

/** The rect (0, 0, width, height) that the bitmap's pixels cover. */
fun Bitmap.getBoundRect(): Rect = Rect(0, 0, width, height)

/** The bitmap scaled down (keeping its aspect) so that its longest side is at most maxSide. */
private fun Bitmap.scaledToMaxSide(maxSide: Int): Bitmap {
    val longest = max(width, height)
    if (longest <= maxSide) return this
    // Worked through: 4000×3000 with a cap of 2048 gives scale 0.512 and a 2048×1536 result;
    // max(1, …) keeps a very thin side from truncating to 0 pixels.
    val scale = maxSide.toFloat() / longest
    return Bitmap.createScaledBitmap(
        this,
        max(1, (width * scale).toInt()),
        max(1, (height * scale).toInt()),
        true
    )
}

/** A cropped picture made ready to save: at most MAX_SAVED_SIDE on its longest side. */
fun prepareForSave(bitmap: Bitmap): Bitmap = bitmap.scaledToMaxSide(MAX_SAVED_SIDE)

/** A smaller copy for upload: at most MAX_COMPRESSED_SIDE on its longest side. */
fun Bitmap.compressed(): Bitmap = scaledToMaxSide(MAX_COMPRESSED_SIDE)
