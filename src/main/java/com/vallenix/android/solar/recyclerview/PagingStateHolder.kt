/*
 * Keeps two independent observable load states, one for appended pages and one for the initial
 * load; only the setters can change them, and observers see read-only LiveData.
 */
package com.vallenix.android.solar.recyclerview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PagingStateHolder {

    private val appendStateLive = MutableLiveData<PageState>()
    val appendState: LiveData<PageState> = appendStateLive

    private val initialStateLive = MutableLiveData<PageState>()
    /**
     * Load state that ends a refresh, set through setInitialState.
     */
    val initialState: LiveData<PageState> = initialStateLive

    /**
     * LiveData value assignment must run on the main thread, and both setters carry that
     * precondition.
     */
    fun setAppendState(state: PageState) {
        appendStateLive.value = state
    }

    fun setInitialState(state: PageState) {
        initialStateLive.value = state
    }
}
