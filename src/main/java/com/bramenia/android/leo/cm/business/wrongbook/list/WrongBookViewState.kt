/*
 * Holds the list screen's state: loading or empty status, items, tip flags, count, the chosen
 * label and origin, and the label data.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list

import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabelVO
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.data.BaseData

data class WrongBookViewState(
    val pageState: EmptyState = EmptyState.Loading,
    val dataList: List<BaseData> = emptyList(),
    val showVipTip: Boolean = false,
    val showFreeTip: Boolean = false,
    val count: Int = 0,
    val labelId: Long = WrongBookLabel.All.id,
    val origin: WrongBookOrigin = WrongBookOrigin.ALL,
    val labelVO: ErrorBookLabelVO = ErrorBookLabelVO(emptyList())
) : BaseData() {

    /**
     * Gives the numeric origin type, for example 0 for the default ALL.
     */
    fun getOriginType() = origin.type

    /**
     * Editing is allowed only when no VIP tip is shown and the list has items; for example, three
     * items with showVipTip false gives true, and any item count with showVipTip true gives false.
     */
    val isEditable: Boolean
        get() = !showVipTip && dataList.isNotEmpty()
}
