/*
 * Reports that a load-more finished and whether the last page was reached.
 */
package page.loadmore

sealed class LoadMoreState {
   data class FinishLoadMore(val isLastPage: Boolean) : LoadMoreState()
}
