/*
 * Builds the bold 18dp title text items for the wrong book detail page. Each item has a 16dp inset
 * on both sides and a top offset chosen by the caller.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import app.resources.getString
import app.res2.StringResourceIds
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.dpToPx

object WrongBookDetailTextItems {

    fun createTextItem(text: String, top: Int): TextItemData {
        return TextItemData.Builder()
            .setColor(Color.parseColor("#272727"))
            .setText(text)
            .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            .setTypeface2(Typeface.DEFAULT_BOLD)
            .setRect(16.dpToPx(), top, 16.dpToPx(), 0)
            .build()
    }

    /**
     * The correct-solution title always sits 24dp from the top, while myAnswerTitle takes its
     * offset from the caller.
     */
    fun correctSolutionTitle(): TextItemData =
        createTextItem(getString(StringResourceIds.check_correct_solution), 24.dpToPx())

    fun myAnswerTitle(top: Int): TextItemData =
        createTextItem(getString(StringResourceIds.wrongs_my_answer), top)
}
