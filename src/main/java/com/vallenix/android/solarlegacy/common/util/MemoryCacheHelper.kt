/*
 * Supplies the authority for MemoryCache keys and two aliases for put; storing and key creation
 * come from MemoryCache.
 */
package com.vallenix.android.solarlegacy.common.util

import android.graphics.Bitmap
import com.vallenix.android.leo.utils.MemoryCache

/** In-memory bitmaps addressed by memcache://CacheBitmap/<id> URIs. */
class MemoryCacheHelper : MemoryCache<Bitmap>() {
    override fun getAuthority() = "CacheBitmap"

    fun store(bitmap: Bitmap?) = put(bitmap)

    fun cacheBitmap(bitmap: Bitmap?) = put(bitmap)
}
