/*
 * Gets the bitmap for the current result's image URL, returning a cached copy that has not been
 * recycled when there is one, and otherwise running the blocking InitBitmapFetch on the IO
 * dispatcher.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitBitmapLoad(
    private val viewModel: QueryResultViewModel
) {
    suspend operator fun invoke(): Bitmap {
        val url = viewModel.mutableState.value?.resultVO?.imageUrl
        val cache: Bitmap? = if (url != null) {
            BitmapCacheHelper.getCached(Uri.parse(url))
        } else {
            null
        }
        // Prefer a usable cached bitmap, otherwise download it on the IO dispatcher.
        if (cache != null && !cache.isRecycled) {
            return cache
        }
        // InitBitmapFetch blocks on Glide's get(), so it is kept off the caller's thread, and any
        // exception it throws leaves this call.
        return withContext(Dispatchers.IO) {
            InitBitmapFetch(viewModel)()
        }
    }
}
