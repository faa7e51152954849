/*
 * Marks where a photo came from, with an integer code in from.
 */
package com.vallenix.android.leo.imgsearch.sdk

enum class PhotoFrom(val from: Int) {
    TAKE_PHOTO(0),
    ALBUM(1)
}
