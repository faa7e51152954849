package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Bitmap
import appcontext.AppContextHolder
import com.bumptech.glide.Glide

internal class InitBitmapFetch(
    private val viewModel: QueryResultViewModel
) {
    // Blocking Glide load; callers run this off the main thread.
    operator fun invoke(): Bitmap {
        // Uses the application context so the load is not tied to an activity lifecycle; get()
        // blocks until the bitmap arrives or throws.
        val request = Glide.with(AppContextHolder.get()).asBitmap()
        val url: String? = viewModel.mutableState.value?.resultVO?.imageUrl
        return request.load(url).submit().get()
    }
}
