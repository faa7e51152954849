/*
 * Owns the history screen's editing state, which starts with isEditing false, and exposes it as
 * LiveData through state. dispatch turns each QueryHistoryEvent into a copied state, so
 * SetIsEditing changes only that flag.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.leo.utils.ext.asLiveData
import livedata.setState

class QueryHistoryActivityViewModel: ViewModel() {
    private val mutableState = MutableLiveData(
        QueryHistoryActivityState(
            isEditing = false
        )
    )
    val state: LiveData<QueryHistoryActivityState> = mutableState.asLiveData()

    fun dispatch(action: QueryHistoryEvent) {
        when (action) {
            is QueryHistoryEvent.SetIsEditing -> mutableState.setState {
                copy(isEditing = action.isEditing)
            }
        }
    }
}
