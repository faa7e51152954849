package com.bramenia.android.leo.cm.business.wrongbook.list

/**
 * Commands sent into the wrong-book list; DeleteItems carries adapter positions, so they must be
 * read against the list as it stands when sent.
 */
sealed class ListCommand{

    // 刷新
    object Refresh : ListCommand()

    // load more fail,retry loadmore
    object Retry : ListCommand()

    // 全选按钮
    object SelectAll : ListCommand()

    // 删除错题 positions：adapter position
    data class DeleteItems(val positions :List<Int>) : ListCommand()

    // 过滤标签, label
    data class FilterLabel(val labelId: Long) : ListCommand()

    // 过滤来源
    data class FilterOrigin(val origin: WrongBookOrigin) : ListCommand()
}
