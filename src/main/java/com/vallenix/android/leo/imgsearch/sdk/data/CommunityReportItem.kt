/*
 * Parcelable report entry pairing content text with a report type; @Parcelize generates the parcel
 * code.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import android.os.Parcelable

import com.bramenia.android.vgo.data.BaseData

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunityReportItem(val content: String, val reportType: Int) : BaseData(), Parcelable
