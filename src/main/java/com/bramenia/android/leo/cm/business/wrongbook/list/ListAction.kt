package com.bramenia.android.leo.cm.business.wrongbook.list

/**
 * 错题列表 MVI 之 Action
 */
sealed class ListAction {

    // 设置批量状态
    data class SetIsArranging(val isArranging: Boolean) : ListAction()

    // 设置编辑态
    data class SetIsEditable(val isEditable: Boolean) : ListAction()
}
