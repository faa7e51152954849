/*
 * Models the load state of one page: loading, failed with a Throwable, or succeeded; isLastPage
 * defaults to false when it is not given.
 */
package com.vallenix.android.solar.recyclerview

sealed class PageState {
    object Loading : PageState()
    data class Error(val exception: Throwable) : PageState()
    data class Success(val isLastPage: Boolean = false) : PageState()

    override fun toString(): String {
        return when (this) {
            Loading -> "Loading"
            is Error -> "Error[exception=$exception]"
            is Success -> "Success[isLastPage=$isLastPage]"
        }
    }
}
