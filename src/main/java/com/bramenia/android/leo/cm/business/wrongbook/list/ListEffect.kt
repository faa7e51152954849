package com.bramenia.android.leo.cm.business.wrongbook.list

/**
 * One-off effects emitted by the list; FinishLoadMore reports whether the last page has been
 * reached.
 */
sealed class ListEffect {

    // 展示Toast
    data class ShowToast(val message: String) : ListEffect()

    // 加载更多结束，load finish or loadFail
    data class FinishLoadMore(val isLastPage : Boolean) : ListEffect()

    // 显示有多少道题
    data class ShowDifferCount(val count :Int) : ListEffect()

    // leave arranging (selection) mode
    object ExitArranging : ListEffect()

    // scroll the list to the top
    object ScrollToTop : ListEffect()

    // 空数据视图
    object ShowEmpty : ListEffect()

    // hide the loading dialog
    object HideLoading : ListEffect()

    // show the loading dialog
    object ShowLoading : ListEffect()
}
