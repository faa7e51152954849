/*
 * Wraps the platform insertImage call so that any exception becomes a null answer instead of
 * reaching the caller.
 */
package com.vallenix.android.solarlegacy.common.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.provider.MediaStore

/** Saves a picture into the shared image collection (the user's album) through MediaStore. */
object MediaStoreImageSaver {
    /** Answers the content uri of the saved image as text, or null when it could not be saved. */
    fun saveImage(resolver: ContentResolver, bitmap: Bitmap, displayName: String?, description: String?): String? =
        try {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.insertImage(resolver, bitmap, displayName, description)
        } catch (e: Exception) {
            // A null returned by insertImage itself passes straight through, so the caller sees
            // both kinds of failure as null.
            null
        }
}
