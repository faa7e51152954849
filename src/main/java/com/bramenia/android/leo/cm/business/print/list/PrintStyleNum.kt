/*
 * Parcelable pair of a print type code and its maximum question count.
 */
package com.bramenia.android.leo.cm.business.print.list

import android.os.Parcelable
import com.bramenia.android.vgo.data.BaseData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrintStyleNum(
    val printType: Int,
    val maxQuestionCnt: Int
) : Parcelable, BaseData()
