/*
 * Groups one book's image URL, ISBN, name and description as one value.
 */
package com.bramenia.android.leo.cm.feedback.data

import com.bramenia.android.vgo.data.BaseData

data class UploadBookHeaderData(
    val imageUrl: String,
    val isbn: String,
    val name: String,
    val description: String,
) : BaseData()
