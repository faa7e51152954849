/*
 * Holds one image for upload: saveBitmap writes a bitmap to a JPEG in the given directory and
 * exposes it as a content Uri, then exec sends that file as a multipart part on the IO dispatcher
 * and stores the returned string in url. A volatile status tracks the attempt: exec sets 1, a
 * finished upload sets 2, an exception caught by FailureHandler sets 3, and delete or reset go
 * back to 0. saveBitmap must succeed before exec, because uploadFile reads imageFile with a
 * non-null assertion.
 */
package com.bramenia.android.leo.cm.feedback.uploadcontent

import android.graphics.Bitmap
import android.net.Uri
import com.bramenia.android.leo.cm.feedback.network.CmFeedBackApi
import com.vallenix.android.leo.utils.ext.saveBitmap as saveBitmapToFile
import com.vallenix.android.leo.utils.ext.toContentUri
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class UploadTask(private val dir: File) {

    @Volatile
    var uri: Uri = Uri.EMPTY

    private var imageFile: File? = null
    /**
     * SupervisorJob keeps the scope usable after one upload throws, so a later exec can launch
     * again.
     */
    private var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Volatile
    private var status = 0
    @Volatile
    var url: String? = null
        private set

    /**
     * Takes any exception from the upload coroutine and marks the task failed, so isDone turns
     * true instead of waiting forever.
     */
    private class FailureHandler(private val task:UploadTask) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            task.status = 3
        }
    }

    private class IgnoreErrorHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }

    fun exec() {
        // A running attempt is not launched twice, but a task in state 2 or 3 is launched again.
        if (status == 1) return
        val failureExceptionHandler = FailureHandler(this)
        status = 1
        scope.launch(failureExceptionHandler) {
            url = uploadFile()
            status = 2
        }
    }

    fun delete(){
        val ignoreErrorHandler = IgnoreErrorHandler()
        scope.cancel()
        // A fresh scope is needed because the task's own scope was just cancelled; errors during
        // deletion are ignored.
        CoroutineScope(Dispatchers.IO).launch (ignoreErrorHandler){
            imageFile?.let {
                util.DirectoryUtils.delete(it)
            }
        }
        status = 0
    }

    fun reset(){
        if (status == 3){
            status = 0
        }
    }

    fun saveBitmap(bitmap: Bitmap): Boolean{
        return try {
            // A null from the save becomes a NullPointerException caught below, so every failure
            // returns false.
            val file = compressBitmap(bitmap)!!
            this.imageFile = file
            uri = file.toContentUri(AppContextHolder.getInstance())
            true
        }catch (e:Exception){
            false
        }
    }

    private suspend fun uploadFile(): String? {
        val bytes = imageFile!!.readBytes()
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), bytes)
        // The whole file is read into memory, and the part is always named file with filename
        // image.jpg.
        val body = MultipartBody.Part.createFormData("file", "image.jpg", requestBody)
        val api = CmFeedBackApi.apiService
        return api.uploadQuestionImage(body)
    }

    fun hasUrl() = !url.isNullOrEmpty()

    val isDone: Boolean
        get() = listOf(3, 2).contains(status)

    private fun compressBitmap(bitmap: Bitmap): File?{
        // Timestamp plus a random UUID keeps names distinct inside one batch directory.
        val file = File(dir,"${System.currentTimeMillis()}_${java.util.UUID.randomUUID()}.jpg")
        return bitmap.saveBitmapToFile(file)
    }
}
