/*
 * Carries a capture request: an upload flag and a rect of floats, with error codes in the 600s.
 * equals, hashCode and toString are overridden because the data-class versions would compare, hash
 * and print the FloatArray by reference. These versions use the array's contents, so two beans
 * with equal rect values compare equal.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.base.JsBridgeBean

data class CaptureBean(
    val upload: Boolean = false,
    val rect: FloatArray = floatArrayOf()
) : JsBridgeBean() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CaptureBean

        if (upload != other.upload) return false
        if (!rect.contentEquals(other.rect)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = upload.hashCode()
        result = 31 * result + rect.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "CaptureBean(upload=$upload, rect=${rect.contentToString()})"
    }

    companion object ErrorCode {
        const val ERROR_OTHER = 600 // 其他错误
        const val ERROR_INVALID_RECT = 601 // 无效区域
        const val ERROR_CAPTURE_FAIL = 602 // 截图失败
        const val ERROR_UPLOAD_FAIL = 603 // 上传截图失败
    }
}
