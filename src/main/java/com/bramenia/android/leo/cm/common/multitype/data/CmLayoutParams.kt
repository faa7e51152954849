/*
 * Bundles optional margins, padding and a background shape into one data value; each part stays
 * null when not given, and the generated equality compares all three.
 */
package com.bramenia.android.leo.cm.common.multitype.data

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import com.bramenia.android.vgo.data.BaseData

data class CmLayoutParams constructor(
    val layoutParams: ViewGroup.MarginLayoutParams? = null,
    val padding: Rect? = null,
    val shape: GradientDrawable? = null
) : BaseData()
