/*
 * Carries the number of images to choose, defaulting to one; error 1500 covers every failure.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.base.JsBridgeBean

data class ChooseImageBean(
    val count: Int = 1
) : JsBridgeBean() {

    companion object ErrorCode {
        const val ERROR_OTHER = 1500 // 其他错误
    }
}
