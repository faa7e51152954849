/*
 * Pairs an UploadBookImageType with a list of image Uris for that type.
 */
package com.bramenia.android.leo.cm.feedback.data

import android.net.Uri

import com.bramenia.android.vgo.data.BaseData

data class UploadBookImageData(
    val type: UploadBookImageType,
    val imageList: List<Uri>,
) : BaseData()
