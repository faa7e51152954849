/*
 * Builds the rows for a book upload screen and sends the book's images. In create mode the rows
 * come from the images queued in UploadTaskManager; in detail mode they come from the stored URLs
 * of the history item. Either way the rows are published through displayItems as one optional
 * header, then one question row, then one answer row. upload() sends the queued images first and
 * then a book-detail request built from the returned image lists. Progress is reported as events
 * on viewState.
 */
package com.bramenia.android.leo.cm.feedback.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchError
import com.bramenia.android.leo.cm.feedback.data.BookDetailRequest
import com.bramenia.android.leo.cm.feedback.data.UploadBookHeaderData
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageData
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageType
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.android.leo.cm.feedback.network.CmFeedBackApi
import com.bramenia.android.leo.cm.feedback.uploadcontent.UploadTaskManager
import com.bramenia.android.vgo.data.BaseData
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import livedata.EventLiveData
import livedata.setEvent

/**
 * A pageType other than CREATE or DETAIL builds no rows, so displayItems never gets a value.
 */
class UploadBookViewModel(val historyItem: UploadHistoryItemData?, private val pageType: Int) : ViewModel() {

    companion object {
        /**
         * This is in milliseconds and covers both the image upload and the detail request
         * together.
         */
        const val UPLOAD_TIMEOUT = 5000L
        const val CREATE = 0
        const val DETAIL = 1
    }

    private var imageType = UploadBookImageType.Question

    private val stateChannel = EventLiveData<UploadState>()
    val viewState = stateChannel.asLiveData()

    private val itemsData = MutableLiveData<List<BaseData>>()
    val displayItems = itemsData.asLiveData()

    init {
        when (pageType) {
            CREATE -> buildItems()
            DETAIL -> {
                loadDetail()
            }

            else -> {}
        }
    }

    /**
     * It reads the queue of UploadTaskManager again on every call, so calling it after the queue
     * changes refreshes the rows. The header is added only when historyItem is non-null and uses
     * the upload-page guide text.
     */
    fun buildItems() {
        val items = mutableListOf<BaseData>()

        historyItem?.let {
            items.add(
                UploadBookHeaderData(
                    it.imageUrl,
                    it.isbn,
                    it.name,
                    getString(StringResourceIds.question_source_upload_page_guide)
                )
            )
        }
        items.add(
            UploadBookImageData(
                UploadBookImageType.Question,
                UploadTaskManager.getUrisByType(UploadBookImageType.Question.getId())
            )
        )
        items.add(
            UploadBookImageData(
                UploadBookImageType.Answer,
                UploadTaskManager.getUrisByType(UploadBookImageType.Answer.getId())
            )
        )

        itemsData.value = items
    }

    /**
     * A null URI does nothing. Otherwise the task is dropped and the rows are rebuilt, so the
     * removed image disappears from the list.
     */
    fun removeImage(imageUri: Uri?) {
        imageUri?.let {
            UploadTaskManager.removeTaskByUri(it)
            buildItems()
        }
    }

    /**
     * The header always comes from historyItem and uses the detail-page guide text. The image rows
     * come from item, which defaults to historyItem.
     */
    fun loadDetail(item: UploadHistoryItemData? = historyItem) {
        val items = mutableListOf<BaseData>()

        historyItem?.let {
            items.add(
                UploadBookHeaderData(
                    it.imageUrl,
                    it.isbn,
                    it.name,
                    getString(StringResourceIds.question_source_detail_page_guide)
                )
            )
        }
        // Stored URL strings are turned into Uris. A null item or a missing list gives an empty
        // row instead of no row.
        items.add(
            UploadBookImageData(
                type = UploadBookImageType.Question,
                imageList = item?.questionImgList?.map { Uri.parse(it) } ?: emptyList()
            )
        )
        items.add(
            UploadBookImageData(
                type = UploadBookImageType.Answer,
                imageList = item?.answerImgList?.map { Uri.parse(it) } ?: emptyList()
            )
        )

        itemsData.value = items
    }

    fun upload() {
        viewModelScope.launch {
            withTimeout(UPLOAD_TIMEOUT) {
                // The result is split into an error count and a map from image type id to uploaded
                // image lists.
                flow { emit(UploadTaskManager.upload()) }
                    .onStart {
                        // Loading is set at the start of each call, so a repeated upload clears the
                        // previous result before any new state arrives.
                        stateChannel.setEvent(UploadState.Loading)
                    }.filter { (errorCount, map) ->
                        // Any failed image stops the chain before the book detail is sent
                        if (errorCount > 0) {
                            // For example, if 2 images fail, UploadImageFailed(2) is emitted, no
                            // detail request is sent, and Finished still follows.
                            stateChannel.setEvent(UploadState.UploadImageFailed(errorCount))
                        }

                        errorCount <= 0
                    }.map { (_, map) ->
                        val request = BookDetailRequest(
                            id = historyItem?.id ?: 0,
                            questionImgList = map[UploadBookImageType.Question.getId()],
                            answerImgList = map[UploadBookImageType.Answer.getId()],
                        )

                        // The id falls back to 0 when there is no history item. A type that is
                        // absent from the map sends a null list for that type.
                        CmFeedBackApi.apiService.uploadBookDetail(request)
                    }.onEach {
                        // A null response emits no success event, but Finished is still emitted
                        // afterward.
                        it?.let { stateChannel.setEvent(UploadState.UploadSuccess(it)) }
                    }.catchError {

                    }.onCompletion {
                        // Only a timeout adds Failed here; other errors do not emit it.
                        if (it is TimeoutCancellationException) {
                            stateChannel.setEvent(UploadState.Failed)
                        }

                        // Set after every finish, including the timeout case, so an observer that
                        // only watches the last event sees Finished rather than Failed.
                        stateChannel.setEvent(UploadState.Finished)
                    }.collect()
            }
        }
    }

    fun setImageType(type: UploadBookImageType) {
        imageType = type
    }
}
