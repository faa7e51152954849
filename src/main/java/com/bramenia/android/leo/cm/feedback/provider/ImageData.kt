/*
 * Grid cell data pairing an optional image Uri with a drawable id that defaults to a plus icon,
 * each spanning one cell.
 */
package com.bramenia.android.leo.cm.feedback.provider

import android.net.Uri
import app.res2.DrawableIds
import com.vallenix.android.leo.commonview.data.IGridLayout
import com.bramenia.android.vgo.data.BaseData

data class ImageData(val uri: Uri?, val res: Int = DrawableIds.feedback_icon_plus) :
    BaseData(), IGridLayout {
    override fun getSpanSize(): Int = 1
}
