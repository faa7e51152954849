/*
 * Sends a user feedback form and reports progress through uploadStatus. upload starts a coroutine
 * on the main-thread scope. If imageUris holds any entries, they are first uploaded on the IO
 * dispatcher, and the server's image ids are then posted with the form fields as JSON. Each image
 * is decoded with 1024 and 1024 passed as its size limits and then JPEG-compressed by
 * compressBitmap. Set imageUris before calling upload, because it is read only when the coroutine
 * starts.
 */
package com.bramenia.android.leo.cm.business.feedback

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appcontext.AppContextHolder
import toolkit.BitmapDecoder
import com.vallenix.android.leo.imgsearch.sdk.data.FeedbackData
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.google.gson.GsonBuilder
import com.bramenia.android.leo.cm.api.CheckMathApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.getCurrentLocaleInfo
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext

class FeedbackViewModel : ViewModel(), CoroutineScope {
    companion object

    /**
     * The main dispatcher lets the coroutine assign uploadStatus.value directly, since
     * LiveData.setValue must run on the main thread.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    var imageUris: List<Uri>? = null
    /**
     * 0 means an upload started, 1 means the feedback request returned, and 2 means the exception
     * handler caught a failure.
     */
    val uploadStatus = MutableLiveData<Int>()

    fun upload(contactStr: String, desc: String, queryId: String, fromType: Int) {
        // 错误 handler
        val handler = LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance()) { _, _ ->
            uploadStatus.value = 2
        }

        // Set synchronously before launch, so observers see 0 before any network work begins.
        uploadStatus.value = 0

        launch(handler) {
            // A null or empty list skips the image request entirely and sends an empty imageIds
            // list.
            val imageIds = imageUris?.takeIf { it.isNotEmpty() }?.let { uploadImages(it) } ?: emptyList()
            val map = hashMapOf(
                "imageIds" to imageIds,
                "language" to AppContextHolder.getInstance().getCurrentLocaleInfo(),
                "description" to desc,
                "contactInfo" to contactStr,
                "queryId" to queryId,
                "fromType" to fromType,
                "raw" to FeedbackData.createExtraData().toJsonSafe(),
            )

            val requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonBuilder().create().toJson(map)
            )
            // If this call or the image upload throws, the line setting 1 is skipped and the
            // handler sets 2 instead.
            CheckMathApi.getApiService().feedback(requestBody)

            uploadStatus.value = 1
        }
    }

    private suspend fun uploadImages(uris: List<Uri>): List<String> = withContext(Dispatchers.IO) {
        // 1. 转为ByteArray，压缩
        val parts: List<MultipartBody.Part> = uris.map {
            // A bitmap that fails to decode becomes a zero-length buffer, and its part is still
            // sent.
            val buffer = compressBitmap(BitmapDecoder.decodeBitmap(it, 1024, 1024))
                ?: kotlin.ByteArray(0)
            val requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                buffer
            )
            // Every part uses the same field name and file name; the images differ only in their
            // order within the list.
            MultipartBody.Part.createFormData("imageList", "image.jpg", requestFile)
        }

        // 2. 上传
        CheckMathApi.getApiService().uploadFeedbackImage(parts)
    }

    /**
     * Returns null for a missing or recycled bitmap. Otherwise it returns JPEG bytes at the given
     * quality, 90 by default.
     */
    fun compressBitmap(bitmap: Bitmap?, quality: Int = 90): ByteArray? {
        if (bitmap == null || bitmap.isRecycled) return null
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val b = baos.toByteArray()
        try {
            baos.close()
        } catch (e: Exception) {
        }
        return b
    }
}
