/*
 * A print card groups print units under one type code and name.
 */
package com.bramenia.android.leo.cm.business.print.list

import com.bramenia.android.vgo.data.BaseData

/**
 * 打印卡片
 */
data class PrintCard(
    /**
     * 类型名称
     */
    val typeName: String,
    /**
     * 类型
     */
    val type: Int,
    /**
     * 单元列表
     */
    val units: List<PrintUnit>
) : BaseData() {
    /**
     * A card with an empty unit list reports itself as not valid.
     */
    override fun isValid(): Boolean {
        return !units.isNullOrEmpty()
    }
}
