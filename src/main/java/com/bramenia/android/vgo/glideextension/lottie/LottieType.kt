/*
 * Distinguishes the two Lottie formats, plain JSON or a ZIP archive.
 */
package com.bramenia.android.vgo.glideextension.lottie

enum class LottieType {

    JSON,

    ZIP

}
