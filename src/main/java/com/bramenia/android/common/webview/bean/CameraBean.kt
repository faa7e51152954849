/*
 * Camera request with no fields; the error codes are 1600 for other failures and 1601 for no
 * camera.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.base.JsBridgeBean

class CameraBean : JsBridgeBean() {

    companion object ErrorCode {
        const val ERROR_OTHER = 1600 // 其他错误
        const val ERROR_NO_CAMERA = 1601 // 无摄像头
    }
}
