/*
 * Holds one guide page: a drawable resource id and its caption.
 */
package com.bramenia.android.leo.cm.qa.community

import androidx.annotation.DrawableRes
import com.bramenia.android.vgo.data.BaseData

data class GuideItem(
    @DrawableRes val imgRes: Int,
    val title: String
): BaseData()
