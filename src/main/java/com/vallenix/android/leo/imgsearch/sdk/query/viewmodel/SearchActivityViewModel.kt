/*
 * Holds the search page state in a mutable LiveData, exposes it to observers through state, and
 * lets callers switch the current tab.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.leo.utils.ext.asLiveData
import livedata.setState

class SearchActivityViewModel : ViewModel() {

    val pageStateHolder = MutableLiveData(SearchActivityPageState())

    val state: LiveData<SearchActivityPageState> = pageStateHolder.asLiveData()

    fun setCurrentTab(tab: String) {
        pageStateHolder.setState {
            // copy keeps every field except tab as it was.
            copy(tab = tab)
        }
    }

}
