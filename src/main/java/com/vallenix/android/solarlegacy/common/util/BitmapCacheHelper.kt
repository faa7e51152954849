/*
 * Routes every call to one shared MemoryCacheHelper. Caching answers a Uri key, and lookups and
 * removals accept that Uri or its string form, converting it first.
 */
package com.vallenix.android.solarlegacy.common.util

import android.graphics.Bitmap
import android.net.Uri

/** The app's bitmap memory cache; entries are looked up by the URI that caching them returned. */
object BitmapCacheHelper {
    @JvmStatic
    val memoryCache = MemoryCacheHelper()

    @JvmStatic
    fun cacheBitmap(bitmap: Bitmap?): Uri? = memoryCache.put(bitmap)

    /** The bitmap cached under [model] (a Uri or its text), or null. */
    @JvmStatic
    fun getCached(model: Any?): Bitmap? = memoryCache.get(toUri(model))

    /**
     * Works through a lookup, so it is true only when a bitmap object comes back.
     */
    @JvmStatic
    fun contains(model: Any?): Boolean = getCached(model) != null

    @JvmStatic
    fun release(model: Any?) = memoryCache.remove(toUri(model))

    @JvmStatic
    fun removeCache(model: Any?) = release(model)

    /**
     * Any other type, including null, maps to a null Uri.
     */
    private fun toUri(model: Any?): Uri? = when (model) {
        is Uri -> model
        is String -> Uri.parse(model)
        else -> null
    }
}
