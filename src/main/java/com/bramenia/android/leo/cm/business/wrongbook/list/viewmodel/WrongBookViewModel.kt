/*
 * Keeps the wrong-book screen's edit and arrange flags as observable state. Views send a
 * ListAction to dispatch, and observers read the result only through the read-only state.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.leo.utils.ext.asLiveData
import com.bramenia.android.leo.cm.business.wrongbook.list.ListAction
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivityState
import livedata.setState

class WrongBookViewModel : ViewModel() {

    private val mutableState = MutableLiveData(WrongBookActivityState())
    val state: LiveData<WrongBookActivityState> = mutableState.asLiveData()

    /**
     * Each branch replaces the state with a copy of the current one in which only the matching
     * flag is changed.
     */
    fun dispatch(viewAction: ListAction) {
        when (viewAction) {
            is ListAction.SetIsEditable -> mutableState.setState {
                copy(isEditable = viewAction.isEditable)
            }

            is ListAction.SetIsArranging -> mutableState.setState {
                copy(isArranging = viewAction.isArranging)
            }
        }
    }

}
