/*
 * Holds one image query: the source bitmap, its redressed and preview copies, the redress result,
 * the query state and the listener told about them. Subclasses implement execute, and createTask
 * always builds a ServerRedressQueryTask. An observer that attaches late is replayed what is
 * already known. uploadPreviewImgAndFrog sends both the preview and the original image to the
 * server and logs the two returned ids.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.ext.rxLaunchWithOutToast
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.bramenia.android.leo.cm.redress.RedressResult
import com.bramenia.android.leo.cm.redress.ScanRedressHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

abstract class QueryTask(var bitmap: Bitmap?,
                         val token: String,
                         val api: BaseQuerySource) {

    var job: Job? = null


    var redressedBitmap: Bitmap? = null

    var previewBitmap: Bitmap? = null

    var observer: RedressListener? = null

    var state: QueryResult = QueryResult()

    var redressResult: RedressResult? = null

    /**
     * Read once when the task is constructed, so later changes to the helper's setting do not
     * affect an existing task.
     */
    var redressEnabled: Boolean = ScanRedressHelper.isRedressEnabled()

    var startTime: Long = -1L

    var scope: CoroutineScope? = null

    abstract fun execute()


    fun notifyRedressResult() {
        redressResult?.also { observer?.onRedressResult(it) }
    }

    fun notifyStateChanged() {
        observer?.onQueryResult(state)
    }

    /**
     * An observer that attaches after work has started catches up here. It gets the redress result
     * whenever one exists, but the query state only once it is finished.
     */
    fun attachObserver(listener: RedressListener) {
        observer = listener
        // 连接上观察者时，把当前状态通知过去
        notifyRedressResult()
        if (state.isFinished()) {
            notifyStateChanged()
        }
    }

    fun detachObserver() {
        observer = null
    }

    /**
     * Nulling the scope after cancelling makes a second call a no-op.
     */
    fun cancelScope() {
        scope?.cancel()
        scope = null
    }

    open val displayBitmap: Bitmap?
        get() = redressedBitmap ?: this.bitmap

    /**
     * Any source other than the two listed gives an empty name.
     */
    val sourceName: String
        get() {
            return when (api) {
                is CheckMathQuerySource -> "oralCheck"
                is SearchQuerySource -> "oralSearch"
                else -> ""
            }
        }

    /**
     * Does nothing unless both the preview and the original exist and are not recycled. The
     * preview is uploaded first, then the original. The logged source is the name with "oral"
     * removed and lowercased, so "oralCheck" becomes "check".
     */
    fun uploadPreviewImgAndFrog(imageId: String) {
        val preview = previewBitmap ?: return
        if (preview.isRecycled) return

        val original = bitmap ?: return
        if (original.isRecycled) return

        CoroutineScope(Dispatchers.IO).rxLaunchWithOutToast<Unit> {
            onRequest = {
                val previewByte = ExifHelper.compressWithExif(previewBitmap, 90)!!
                val previewBody = RequestBody.create(MediaType.parse("multipart/form-data"), previewByte)
                val previewPart = MultipartBody.Part.createFormData("file", "image.jpg", previewBody)
                val previewImageId = ApiFactory.createCheckMathApiService().uploadOriginImage(previewPart , "")


                val previewByte2 = ExifHelper.compressWithExif(bitmap, 90)!!
                val previewBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), previewByte2)
                val previewPart2 = MultipartBody.Part.createFormData("file", "image.jpg", previewBody2)
                val originImageId = ApiFactory.createCheckMathApiService().uploadOriginImage(previewPart2 , "")

                FrogManager2.delegate.createLogger()
                    .extra("originImageID", originImageId)
                    .extra("previewImageID", previewImageId)
                    .extra("source", "${sourceName.replace("oral", "").lowercase()}")
                    .log("/event/checkSearch/imageid")
            }
        }
    }

    companion object {
        fun createTask(bitmap: Bitmap?, token: String, api: BaseQuerySource): QueryTask {
            return ServerRedressQueryTask(bitmap, token, api)
        }
    }
}
