/*
 * Upload outcomes: loading, finished, plain failure, failure with a count, or success carrying the
 * returned item.
 */
package com.bramenia.android.leo.cm.feedback.viewmodel

import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData

sealed class UploadState {
    object Finished : UploadState()
    object Loading : UploadState()

    data class UploadImageFailed(val count: Int) : UploadState()
    data class UploadSuccess(val itemData: UploadHistoryItemData) : UploadState()
    object Failed : UploadState()
}
