package com.bramenia.android.leo.cm.business.print.preview

/**
 * 提示状态
 */
class TipState(
    /**
     * 控制是否展示
     */
    var isShow: Boolean = false,
    /**
     * 提示文字
     */
    var tipText: String = "",
    /**
     * 提示按钮
     */
    var tipBtnText: String = ""
)
