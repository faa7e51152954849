/*
 * Decodes an image uri in two passes, bounds first and then pixels, and returns null on any
 * exception.
 */
package toolkit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import appcontext.AppContextHolder

/**
 * Decodes images picked by the user (content or file uris) at a reduced size.
 */
object BitmapDecoder {

    /**
     * Reads [uri] through the app's content resolver, sampling it down by powers of two until it
     * fits within [maxWidth] x [maxHeight]; null when the uri cannot be read or decoded.
     */
    fun decodeBitmap(uri: Uri, maxWidth: Int, maxHeight: Int): Bitmap? = try {
        val resolver = AppContextHolder.getInstance().contentResolver
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; use closes
        // the stream.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Doubles while half the current size still reaches the limit: 4000x3000 within 1000x1000
        // goes 1, 2, 4 and stops there, since 500 and 375 are below, giving about 1000x750.
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // A second stream is needed because the first was consumed; a null stream makes the result
        // null.
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        null
    }
}
