/*
 * Parcelable holder for the list of print styles belonging to one knowledge point.
 */
package com.bramenia.android.leo.cm.business.print.list

import android.os.Parcelable
import com.bramenia.android.vgo.data.BaseData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KeyPointPrint(
    val printList: List<PrintStyleNum>
): BaseData(), Parcelable
