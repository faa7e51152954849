/*
 * Marks the practice page's timed-challenge entry as a grid item that occupies two spans.
 */
package com.bramenia.android.leo.cm.business.home.model

import com.vallenix.android.leo.commonview.data.IGridLayout
import com.bramenia.android.vgo.data.BaseData

/**
 * 练习页面 - 限时挑战
 */
class ExerciseChallengeData : BaseData(), IGridLayout {

    override fun getSpanSize(): Int {
        return 2
    }
}
