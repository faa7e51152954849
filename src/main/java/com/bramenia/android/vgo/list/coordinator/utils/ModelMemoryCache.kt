/*
 * App-wide cache of CacheModel values.
 */
package com.bramenia.android.vgo.list.coordinator.utils

import android.net.Uri

object ModelMemoryCache : LinkMemoryCacheHelper<CacheModel>() {
    override val authority: String get() = "model"

    /**
     * Removes after reading, so a second take on one URI gets null.
     */
    fun <R : CacheModel> take(uri: Uri?): R? {
        val res = get(uri) as? R
        remove(uri)
        return res
    }
}
