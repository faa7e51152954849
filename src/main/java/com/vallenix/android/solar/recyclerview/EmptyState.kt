/*
 * Models the load state of a whole list: still loading, failed with a Throwable, or loaded with a
 * flag that says whether the list is empty.
 */
package com.vallenix.android.solar.recyclerview

sealed class EmptyState {
    object Loading : EmptyState()
    data class Error(val exception: Throwable) : EmptyState()
    data class Success(val isEmpty: Boolean) : EmptyState()
    override fun toString(): String {
        return when (this) {
            Loading -> "Loading"
            is Error -> "Error[exception=$exception]"
            is Success -> "Success[isEmpty=$isEmpty]"
        }
    }
}
