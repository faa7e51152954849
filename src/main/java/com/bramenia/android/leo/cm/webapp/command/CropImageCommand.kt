/*
 * Lets the web app capture and crop a picture and receive it back as a Base64 JPEG string. The
 * picture launcher is registered in the constructor, so the command must be built before the
 * activity is started. `handle` saves the bridge and callback id in fields, then starts the
 * capture flow. The result goes to `onResult`, which loads the image off the main thread, encodes
 * it and reports through the saved bridge. On destroy both fields are cleared, so a late result
 * reaches no one.
 */
package com.bramenia.android.leo.cm.webapp.command

import android.net.Uri
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.webview.reportError
import app.webview.reportSuccess
import com.bumptech.glide.Glide
import com.bramenia.android.cm.picture.capture.CropPictureContract
import com.bramenia.android.cm.picture.capture.TakePictureContract
import com.bramenia.android.cm.picture.capture.TakePictureRequest
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.utils.ImageUtils
import app.jsbridge.WebAppBridge
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropImageCommand(val activity: AppCompatActivity) : WebAppCommand, LifecycleObserver {

    private val pictureLauncher: ActivityResultLauncher<TakePictureRequest> = activity.registerForActivityResult(
        TakePictureContract()
    ) {
        onResult(it)
    }

    private var webApp: WebAppBridge? = null
    /**
     * Each `handle` call overwrites this, so an earlier pending caller gets no reply.
     */
    private var callbackId: String? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun handle(webApp: WebAppBridge, command: Map<String, Any?>?) {
        callbackId = getTrigger(command)
        this.webApp = webApp

        pictureLauncher.launch(TakePictureRequest(CropPictureContract::class.java))
    }

    fun onResult(uri: Uri?) {
        // Any exception in the coroutine, such as a Glide load failure or a null from
        // `compressToJpeg` hitting `!!`, reports error code 1 to the saved callback.
        val coroutineErrorHandler = CoroutineExceptionHandler { _, _ ->
            webApp?.reportError(callbackId, 1)
        }
        CoroutineScope(Dispatchers.Main + coroutineErrorHandler).launch {
            if (uri != null) {
                // Glide's blocking get() must not run on the main thread
                val bitmap = withContext(Dispatchers.IO) {
                    Glide.with(activity).asBitmap().load(uri).submit().get()
                }

                // `NO_WRAP` keeps the Base64 output free of line breaks, and 90 is the quality
                // passed to `compressToJpeg`.
                val base64 = Base64.encodeToString(ImageUtils.compressToJpeg(bitmap, 90)!!, Base64.NO_WRAP)
                webApp?.let {
                    it.reportSuccess(
                        callbackId,
                        mapOf("base64" to base64)
                    )
                }
            } else {
                webApp?.reportError(callbackId, 1)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Every later use of these fields goes through `?.`, so a result arriving after destroy is
        // silently dropped.
        callbackId = null
        webApp = null
    }

    override fun name(): String = "CheckMath_cropImage"
}
