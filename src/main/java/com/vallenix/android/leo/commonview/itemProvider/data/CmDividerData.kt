/*
 * Data holder pairing margin layout params with a GradientDrawable shape; each instance gets its
 * own new GradientDrawable when none is passed.
 */
package com.vallenix.android.leo.commonview.itemProvider.data

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import com.bramenia.android.vgo.data.BaseData

data class CmDividerData(
    val layoutParams: ViewGroup.MarginLayoutParams,
    val shape: GradientDrawable = GradientDrawable()
) : BaseData()
