/*
 * Fetches search questions for a list of tokens and publishes them as observable state.
 * fetchQuestion runs a one-shot flow in viewModelScope: onStart marks Loading, onEach stores the
 * API result as questions, and catchInApp turns a failure into an Error page state. Only this
 * class writes mutableState, and observers get the read-only state.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchInApp
import com.vallenix.android.solar.recyclerview.EmptyState
import appcontext.AppContextHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.setState

class SearchResultDetailViewModel : ViewModel() {
    private val mutableState = MutableLiveData(SearchResultDetailState(questions = emptyList()))
    val state = mutableState.asLiveData()
    fun fetchQuestion(questionTokens: List<String>) {
        viewModelScope.launch {
            flow {
                // The tokens are sent as one comma-joined argument, so ["a", "b"] becomes "a,b".
                emit(
                    ApiFactory.createCheckMathApiService()
                        .getSearchQuestions(questionTokens.joinToString(","))
                )
            }.onStart {
                mutableState.setState {
                    // onStart runs before the flow body, so Loading is set before the request
                    // starts.
                    copy(pageState = EmptyState.Loading)
                }
            }.onEach {
                mutableState.setState {
                    copy(questions = it)
                }
            }.catchInApp(AppContextHolder.getInstance()) {
                // The failure handler passed to catchInApp receives the error and stores it as the
                // Error state.
                mutableState.setState {
                    copy(pageState = EmptyState.Error(it))
                }
            }.collect()
        }
    }
}
