package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * 长尾题解里的每道题
 */
class LongTailItemVO : BaseData() {
    /**
     * 每道题的答案（ 文字形式 ）
     */
    var content: String = ""

    /**
     * 1=答案 2=视频 （类别）
     */
    var type: Int = 1

    /**
     * 直接回答的答案（ 公式形式 ）
     */
    var suggestedAnswer: String = ""

    /**
     * suggestedAnswer 紧跟在题干后，通常以下划线形式
     */
    var position: RectangleVO? = null

    /**
     * 答案（公式形式）
     */
    var mathCommonContent: String? = null
}
