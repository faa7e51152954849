/*
 * Disk caching choices; the loader maps all but DEFAULT to Glide strategies.
 */
package com.vallenix.android.leo.imageloader

enum class LeoDiskCacheStrategy {
    All,
    NONE,
    RESOURCE,
    DATA,
    DEFAULT
}
