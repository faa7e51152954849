/*
 * Saves a base64 image from the web page to the album on an IO coroutine and replies on the page's
 * trigger.
 */
package com.bramenia.android.cm.webappcommand

import app.webview.reportError
import app.webview.reportSuccess
import com.vallenix.android.solarlegacy.common.util.MediaUtils
import app.jsbridge.WebAppBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 保存base64图片
 */
class SaveImageToAlbumCommand : WebAppCommand {

    /**
     * Error codes sent back to the page; 3 means the data did not decode to a bitmap.
     */
    companion object {
        private const val ERROR_INVALID_IMAGE_DATA = 3
        private const val ERROR_NO_WRITE_STORAGE_PERMISSION = 999
    }

    override fun name() = "CheckMath_SaveImageToAlbum"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val base64Data = params?.get("base64Data") as? String
        // A missing base64Data string ends the call with no reply.
        if (base64Data != null) {
            // Decoding and saving run in a fresh CoroutineScope on Dispatchers.IO, so the reply is
            // sent later from an IO thread.
            CoroutineScope(Dispatchers.IO).launch {
                val bitmap = decodeBase64Bitmap(base64Data)
                val trigger = params?.get("trigger") as? String
                if (bitmap == null) {
                    webApp.reportError(trigger, ERROR_INVALID_IMAGE_DATA)
                } else {
                    try {
                        // A null result from saveBitmap and any thrown exception both report
                        // ERROR_NO_WRITE_STORAGE_PERMISSION; only a non-null result reports
                        // success.
                        MediaUtils.saveBitmap(webApp.activity, "", "", bitmap, null)
                            ?.let { webApp.reportSuccess(trigger, null) }
                            ?: webApp.reportError(trigger,
                                ERROR_NO_WRITE_STORAGE_PERMISSION
                            )
                    } catch (e: Exception) {
                        webApp.reportError(trigger, ERROR_NO_WRITE_STORAGE_PERMISSION)
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
