/*
 * Describes one history entry: book fields, upload info and nullable image lists.
 */
package com.bramenia.android.leo.cm.feedback.data

import android.os.Parcelable

import com.bramenia.android.vgo.data.BaseData

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so any new constructor property must be a type it
 * supports.
 */
@Parcelize
data class UploadHistoryItemData(
    val id: Long,
    val imageUrl: String,
    val isbn: String,
    val name: String,
    val sourceType: Int,
    val uploadTime: String,
    val answerImgList: List<String>?,
    val questionImgList: List<String>?,
) : BaseData(), Parcelable
