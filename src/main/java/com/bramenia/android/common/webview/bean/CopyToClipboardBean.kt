/*
 * Carries text to copy; the error codes are 2800 for other failures and 2801 for a text value of
 * the wrong type.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.base.JsBridgeBean

data class CopyToClipboardBean(
    val text: String = ""
) : JsBridgeBean() {

    companion object ErrorCode {
        const val ERROR_OTHER = 2800 // 其他错误
        const val ERROR_TEXT_TYPE = 2801 // text 类型错误
    }
}
