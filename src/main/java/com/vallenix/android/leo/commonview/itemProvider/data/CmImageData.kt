/*
 * Data holder for an image item: a resource id, its margin layout params, and a scale type that
 * defaults to FIT_CENTER.
 */
package com.vallenix.android.leo.commonview.itemProvider.data

import android.view.ViewGroup
import android.widget.ImageView

import com.bramenia.android.vgo.data.BaseData

data class CmImageData (
    val resId : Int,
    val layoutParams: ViewGroup.MarginLayoutParams,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
) : BaseData()
