/*
 * One formula fragment of a correction answer, valid only if the base check passes, content is
 * non-empty and type is not negative.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * 批改飞流答案内容
 */
class MathCommonContent : BaseData() {
    //公式文本
    var content: String? = null

    //1:长公式, 2:短内联片段
    var type = 0

    //该列表的顺序
    var index = 0

    override fun isValid(): Boolean {
        return super.isValid() && !content.isNullOrEmpty() && type >= 0
    }
}
