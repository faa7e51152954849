/*
 * Parcelable, BaseData-derived argument bundle for print settings, carrying a key point's name and
 * id, its print types and an exercise type.
 */
package com.bramenia.android.leo.cm.business.print.setting

import android.os.Parcel
import android.os.Parcelable

import com.bramenia.android.leo.cm.business.print.list.PrintStyleNum
import com.bramenia.android.vgo.data.BaseData

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrintSettingArgs(
    val keyPointName : String,
    val keyPointId : Long,
    val printTypes : List<PrintStyleNum>,
    val exerciseType : Int
) : BaseData(), Parcelable
