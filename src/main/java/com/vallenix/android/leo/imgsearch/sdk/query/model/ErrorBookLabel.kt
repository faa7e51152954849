/*
 * A parcelable label with an id and an optional name, plus a mutable @Transient selected flag that
 * defaults to false. Because selected is in the primary constructor, two labels that differ only
 * in selection are not equal.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

import android.os.Parcelable
import com.bramenia.android.vgo.data.BaseData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ErrorBookLabel(
    val id: Long,
    val name: String?,
    @Transient var selected: Boolean = false
) : BaseData(), Parcelable
