/*
 * Wraps one ExerciseTabConfig as a practice-page grid item that occupies a single span.
 */
package com.bramenia.android.leo.cm.business.home.model

import android.graphics.Rect
import com.vallenix.android.leo.commonview.data.IGridLayout
import com.bramenia.android.vgo.data.BaseData

/**
 * 练习页面 - 练习项
 */
data class ExerciseItemData(
    val config: ExerciseTabConfig
) : BaseData(), IGridLayout {

    /**
     * The margin is declared outside the constructor, so it is excluded from the data-class
     * equals, hashCode and copy.
     */
    var margin: Rect = Rect()

    override fun getSpanSize(): Int {
        return 1
    }

}
