/*
 * Parcelable holder for a challenge's example strings; the list defaults to empty when omitted.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import android.os.Parcelable

import com.bramenia.android.vgo.data.BaseData

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChallengeExample(
    val examples: List<String> = emptyList()
) : BaseData(), Parcelable
