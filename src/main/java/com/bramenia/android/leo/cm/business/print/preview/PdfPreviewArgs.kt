/*
 * Parcelable arguments for a PDF preview: knowledge point id and name, paging, exercise type and
 * print style.
 */
package com.bramenia.android.leo.cm.business.print.preview

import android.os.Parcelable

import com.bramenia.android.vgo.data.BaseData

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PdfPreviewArgs(
    val keyPointId: Long,
    val keyPointName: String,
    val page: Int,
    val pageLimit: Int,
    val exerciseType: Int,
    val printStyle: Int
): BaseData(), Parcelable
