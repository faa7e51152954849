/*
 * Parcelable pair of a playback speed value and a view id.
 */
package com.bramenia.android.leo.cm.cover

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class PlaySpeedDataVO(val speedValue: Float, val viewId: Int) : Parcelable
