/*
 * Uploads picked images with isbn, name and source type as one multipart request and reports
 * progress through uploadStateLiveData. upload sets 0, encodes the images on the IO dispatcher,
 * then calls the API back on the main scope. On success it stores the returned item, sets 1 and
 * posts a bus event; failures set 2.
 */
package com.bramenia.android.leo.cm.feedback.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.android.leo.cm.feedback.network.CmFeedBackApi
import util.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

class UploadQuestionSourceViewModel: ViewModel(), CoroutineScope by MainScope() {

    companion object

    val submitEnabledLiveData = MutableLiveData<Boolean>(false)
    val submitRequestLiveData = MutableLiveData<Boolean>(false)

    // 0: uploading, 1: uploaded, 2: failed
    val uploadStateLiveData = MutableLiveData<Int>()
    /**
     * Stays null until an upload returns and is only written inside upload.
     */
    var uploadedItem: UploadHistoryItemData? = null
        private set

    fun upload(images: List<Uri>, isbn: String, name: String, sourceType: Int) {
        // Failures in the launched block reach this callback, which marks the upload failed.
        val handler = LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance()) { throwable, _ ->
            // set state to load failed
            uploadStateLiveData.value = 2
        }
        // Set before the coroutine starts, so observers see 0 before encoding begins.
        uploadStateLiveData.value = 0
        launch(handler) {
            val img = withContext(Dispatchers.IO) {
                // With no images, one part with an empty name and value is still sent, so the
                // request always has a part.
                if (images.isEmpty()) {
                    listOf(MultipartBody.Part.createFormData("", ""))
                } else {
                    images.map {
                        val imgBitmap = ImageUtils.decodeBitmap(it, 1024, 1024)
                        // A null or recycled bitmap becomes an empty byte array, so that image is
                        // sent as a zero-length part, not skipped.
                        val bitmapData = compressBitmap(imgBitmap) ?: ByteArray(0)
                        MultipartBody.Part.createFormData(
                            "files[]",
                            "image.jpg",
                            RequestBody.create(MediaType.parse("multipart/form-data"), bitmapData)
                        )
                    }
                }
            }
            // Back on the main scope; uploadedItem changes only if this call returns without
            // throwing.
            uploadedItem = CmFeedBackApi.apiService.upload(img, isbn, name, sourceType)
            uploadStateLiveData.value = 1
            // Posted after state 1 and uploadedItem are set.
            LiveEventBus.get<String>("event_upload_success").post("")
        }
    }

    /**
     * Returns JPEG bytes at the given quality (0 to 100, default 90), or null for a missing or
     * recycled bitmap.
     */
    fun compressBitmap(
        bitmap: Bitmap?,
        quality: Int = 90
    ): ByteArray? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        } else {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            // A close error is only printed, and the bytes are still returned.
            try {
                byteArrayOutputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return byteArray
        }
    }
}
