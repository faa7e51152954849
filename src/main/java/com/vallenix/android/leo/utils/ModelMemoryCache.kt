/*
 * IModel cache whose peek reads an entry and whose take reads it and then removes it, casting to R
 * or returning null.
 */
package com.vallenix.android.leo.utils

import android.net.Uri

object ModelMemoryCache : MemoryCache<IModel>() {
    override fun getAuthority() = "CacheModel"

    inline fun <reified R : IModel> peek(uri: Uri?): R? = get(uri) as? R

    inline fun <reified R : IModel> take(uri: Uri?): R? = get(uri).also { remove(uri) } as? R
}
