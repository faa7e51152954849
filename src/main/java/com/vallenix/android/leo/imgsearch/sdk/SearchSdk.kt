package com.vallenix.android.leo.imgsearch.sdk

/**
 * The image-search SDK under the shorter name some callers use.
 */
typealias SearchSdk = ImgSearchSdk
