/*
 * Wraps the list of exercise print cards in a single data object.
 */
package com.bramenia.android.leo.cm.business.print.list

import com.bramenia.android.vgo.data.BaseData

data class PrintCards(
    /**
     * 打印卡片组
     */
    val exerciseCards: List<PrintCard>
) : BaseData()
