/*
 * One image cell in a three-column query history grid, sized by the column it sits in.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.vallenix.android.leo.commonview.data.IGridLayout
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.vgo.data.BaseData
import util.ClipNumberFormat

/**
 * 查题历史记录存放的数据实体，支持多栏
 */
class QueryHistorySectionImageData : BaseData(), IGridLayout {
    var id: String? = null
    var resultVO: OralEvaluateResultVO? = null
    var imageUrl: String? = null
    var historyDesc: String? = null
    var indexInCell = 0
    /**
     * Computed once per instance from the screen width minus 16dp, split into three with integer
     * division.
     */
    private val desireWidth = (ScreenUtils.getScreenWidth() - ClipNumberFormat.dpToPx(16)) / 3
    override fun getSpanSize(): Int {
        var spanSize = desireWidth
        // Columns 0 and 2 gain 8dp. For example, if dpToPx gives 48 for 16 and 24 for 8 on a 1080
        // px screen, the base width is 344, the outer columns get 368 and the middle column stays
        // at 344.
        when (indexInCell % 3) {
            0, 2 -> {
                spanSize += ClipNumberFormat.dpToPx(8)
            }
        }
        return spanSize
    }
}
