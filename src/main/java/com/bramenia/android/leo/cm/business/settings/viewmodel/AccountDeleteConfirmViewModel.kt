/*
 * Drives the account deletion confirmation screen through two outputs: state, a lasting page state
 * filled by a sync request started on creation, and eventList, one-shot events from the verify and
 * delete calls. Each action wraps one API call in a single-value flow launched in viewModelScope,
 * so it ends if the ViewModel is cleared. onStart posts the loading signal, onEach maps the reply
 * to a result, and the error operator maps failures to ERROR or a fallback event.
 */
package com.bramenia.android.leo.cm.business.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.coroutine.ExceptionHandlerConfig
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchError
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.login.LoginType
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent
import livedata.setState

class AccountDeleteConfirmViewModel : ViewModel() {
    private val mutableState = MutableLiveData(AccountDeleteConfirmStates())
    val state = mutableState.asLiveData()
    private val events = EventLiveData<AccountDeleteConfirmState>()
    val eventList = events.asLiveData()

    init {
        // Runs on creation so the first load needs no call from the screen.
        auth()
    }

    fun auth() {
        // collect() only drives the flow; every effect sits in onStart, onEach and the error
        // handler.
        viewModelScope.launch {
            flow {
                emit(CheckMathApi.getApiService().sync())
            }
                .onStart {
                    // Resetting to LOADING on each call means a repeat after ERROR shows loading
                    // again, while copy keeps any earlier oAuthSource.
                    mutableState.setState { copy(pageState = VgoStateData(StateViewStatus.LOADING)) }
                }
                .onEach { vo ->
                    // Only an OAuth source that matches a known login type can be shown
                    if (vo.oauthSource in LoginType.values().map { it.type }) {
                        mutableState.setState {
                            copy(pageState = VgoStateData(StateViewStatus.CONTENT), oAuthSource = vo.oauthSource)
                        }
                    } else {
                        // An unknown oauthSource shows ERROR and leaves oAuthSource as it was, 0
                        // on a first load.
                        mutableState.setState { copy(pageState = VgoStateData(StateViewStatus.ERROR)) }
                    }
                }.catchError { _ ->
                    mutableState.setState { copy(pageState = VgoStateData(StateViewStatus.ERROR)) }
                }.collect()
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            flow {
                // The return value of deleteUser is ignored; Unit is emitted only if it returns
                // without throwing, so reaching onEach means the delete succeeded.
                CheckMathApi.getApiService().deleteUser()
                emit(Unit)
            }
                .onStart {
                    events.setEvent(AccountDeleteConfirmState.Loading)
                }
                .onEach {
                    events.setEvent(AccountDeleteConfirmState.Initial, AccountDeleteConfirmState.Deleted)
                }.catchError { _ ->
                    events.setEvent(AccountDeleteConfirmState.Initial, AccountDeleteConfirmState.Cancelled)
                }.collect()
        }
    }

    fun verifyUser(token: String, loginType: LoginType) {
        viewModelScope.launch {
            flow {
                emit(CheckMathApi.getApiService().verifyUser(token, loginType.type))
            }
                .onStart {
                    events.setEvent(AccountDeleteConfirmState.Loading)
                }
                .onEach {
                    events.setEvent(AccountDeleteConfirmState.Initial)
                    if (it) {
                        events.setEvent(AccountDeleteConfirmState.Verified)
                    } else {
                        // A false answer sets accountInconsistency true, whereas a thrown error
                        // below uses the default false, so the flag separates a false answer from
                        // a failed call.
                        events.setEvent(AccountDeleteConfirmState.VerifyFailed(true))
                    }
                }.catchFlowInApp(ExceptionHandlerConfig(isAllowToast = false)) { _ ->
                    events.setEvent(AccountDeleteConfirmState.Initial, AccountDeleteConfirmState.VerifyFailed())
                }.collect()
        }
    }
}
