package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.Bitmap

/**
 * Empty callback for recycle view
 */
private object RecycleViewEmptyCallback : (Bitmap) -> Unit {
    /**
     * Does nothing, for callers that need a callback but not its result.
     */
    override fun invoke(bitmap: Bitmap) {
        //empty-implementation
    }
}
