/*
 * A parcelable record of a query's id, rank, source and question token, extending BaseData.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.os.Parcelable
import com.bramenia.android.vgo.data.BaseData
import kotlinx.parcelize.Parcelize

@Parcelize
data class QAGuideFrog(
    val queryid: String,
    val rank: Int,
    val source: String,
    val questiontoken:String
) : BaseData(), Parcelable
