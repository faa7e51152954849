/*
 * Handles a web page's share request. It reads the requested channel from params and sends the
 * default tag to a logging call. Each known ShareChannel instead gets a share through that
 * channel's installed app. The outcome goes back to the page through sendSuccess or sendError on
 * the call's trigger. With a non-empty imageBase64, the image is decoded and cached on an IO
 * coroutine and then shared on the main thread. If caching yields no file, it falls back to text;
 * without image data, text is shared directly. A FragmentActivity context sends each result from
 * inside runOnceOnResume, while other contexts send it at once.
 */
package com.bramenia.android.cm.webappcommand

import androidx.fragment.app.FragmentActivity
import app.jsbridge.WebAppBridge
import share.checkmath.isInstalled
import share.checkmath.shareImage
import share.checkmath.shareText
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.bramenia.android.leo.cm.common.datasource.BitmapFileCache
import com.bramenia.android.leo.cm.share.ShareChannel
import com.bramenia.android.leo.cm.utils.ui.runOnceOnResume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import webappcallback.sendError
import webappcallback.sendSuccess

/**
 * @goal：分享图片或文字
 */
class DoShare: WebAppCommand {
    private val okCode = "1"
    /**
     * Error payload sent when the chosen channel's app is not installed; errorCode below covers
     * exceptions and failed shares.
     */
    private val unsupportedCode = "2"
    private val errorCode = "999"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        try {
            val channelType = params?.get("shareChannel") as? String
            val channel = ShareChannel.values().firstOrNull { it.channelName == channelType }
            // 默认渠道
            if (channelType == CheckMathLogger.defaultTag) {
                handleDefault(webApp, params)
                return
            }

            if (channel == null) {
                sendError(webApp, params.getTrigger(), okCode)
                return
            }
            handleOtherChannels(webApp, params, channel)
        } catch (e: Throwable) {
            sendError(webApp, params?.getTrigger(), errorCode)
        }
    }

    private fun handleDefault(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val context = webApp.activity
        val shareInfo = params?.get("shareInfo") as? Map<*, *>
        val text = shareInfo?.get("text") as? String

        // A missing shareInfo or text throws at text!! here, and the catch in handle turns that
        // into errorCode.
        val ok = CheckMathLogger.logEvent(context, text!!)

        when (context) {
            is FragmentActivity -> {
                context.runOnceOnResume {
                    if (ok) {
                        sendSuccess(webApp, params.getTrigger())
                    } else {
                        sendError(webApp, params.getTrigger(), errorCode)
                    }
                }
            }
            else -> {
                if (ok) {
                    sendSuccess(webApp, params.getTrigger())
                } else {
                    sendError(webApp, params.getTrigger(), errorCode)
                }
            }
        }
    }

    private fun handleOtherChannels(webApp: WebAppBridge, params: Map<String, Any?>?, channel: ShareChannel) {
        val context = webApp.activity

        // Checked first, so an uninstalled app yields unsupportedCode before any image is decoded
        // or saved.
        val isInstalled = channel.isInstalled(context)
        if (!isInstalled) {
            sendError(webApp, params.getTrigger(), unsupportedCode)
            return
        }

        val shareInfo = params?.get("shareInfo") as? Map<*, *>
        val text = shareInfo?.get("text") as? String
        val base64 = shareInfo?.get("imageBase64") as? String

        if (!base64.isNullOrEmpty()) {
            // Exceptions inside the launched block, such as a null bitmap or null text hitting !!,
            // do not reach the catch in handle. This handler is given a callback that reports
            // errorCode for them instead.
            val errorHandler = LeoNetworkCoroutineExceptionHandler(context, isAllowToast = false) { _, _ ->
                sendError(webApp, params?.getTrigger(), errorCode)
            }
            // A fresh scope on Dispatchers.IO keeps base64 decoding and file writing off the main
            // thread; the share itself switches back to Main below.
            CoroutineScope(Dispatchers.IO).launch(errorHandler) {
                val bitmap = decodeBase64Bitmap(base64)
                val savedFile = BitmapFileCache.saveBitmap(bitmap!!)
                withContext(Dispatchers.Main) {
                    // If BitmapFileCache returns no file, the same channel still shares the text
                    // alone.
                    val ok = if (savedFile != null) {
                        channel.shareImage(context, savedFile, text!!)
                    } else {
                        channel.shareText(context, text!!)
                    }
                    when (context) {
                        is FragmentActivity -> {
                            context.runOnceOnResume {
                                if (ok) {
                                    sendSuccess(webApp, params.getTrigger())
                                } else {
                                    sendError(webApp, params.getTrigger(), errorCode)
                                }
                            }
                        }
                        else -> {
                            if (ok) {
                                sendSuccess(webApp, params.getTrigger())
                            } else {
                                sendError(webApp, params.getTrigger(), errorCode)
                            }
                        }
                    }
                }
            }
        } else {
            // Without image data, the share runs directly with no coroutine.
            val ok = channel.shareText(context, text!!)
            when (context) {
                is FragmentActivity -> {
                    context.runOnceOnResume {
                        if (ok) {
                            sendSuccess(webApp, params.getTrigger())
                        } else {
                            sendError(webApp, params.getTrigger(), errorCode)
                        }
                    }
                }
                else -> {
                    if (ok) {
                        sendSuccess(webApp, params.getTrigger())
                    } else {
                        sendError(webApp, params.getTrigger(), errorCode)
                    }
                }
            }
        }
    }

    override fun name(): String {
        return "CheckMath_doShare"
    }
}
