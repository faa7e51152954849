/*
 * Hands out a new LeoImageRequestBuilder bound to the given context on each call.
 */
package com.vallenix.android.leo.imageloader

import android.content.Context

object LeoImageRequestFactory {
    fun createBuilder(context: Context): LeoImageRequestBuilder {
        return LeoImageRequestBuilder(context = context)
    }
}
