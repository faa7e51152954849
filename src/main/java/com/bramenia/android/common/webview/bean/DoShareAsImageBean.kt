/*
 * Carries an image URL, an output image path, text and an optional ShareChannel for sharing as an
 * image. The strings default to empty, and error 2601 marks a cancelled share.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.leo.cm.share.ShareChannel

data class DoShareAsImageBean(
    val imageUrl: String = "",
    val imagePath: String = "", // 输出图片路径
    val text: String = "",
    val type: ShareChannel? = null
) : JsBridgeBean() {

    companion object ErrorCode {
        const val ERROR_OTHER = 2600 // 其他错误
        const val ERROR_SHARE_CANCEL = 2601 // 分享取消
    }
}
