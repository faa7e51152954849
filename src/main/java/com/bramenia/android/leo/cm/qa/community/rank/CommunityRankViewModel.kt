/*
 * Loads community ranking data for a given type and publishes it as observable screen state.
 * fetchData runs a one-shot flow in viewModelScope: it sets Loading before the request, then
 * Success with the data, or Error if the request fails. Each step replaces the single state value
 * with a modified copy of the previous one.
 */
package com.bramenia.android.leo.cm.qa.community.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.coroutine.ExceptionHandlerConfig
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.qa.community.CommunityService
import com.bramenia.cm.network.RetrofitFactoryV2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.setState

class CommunityRankViewModel: ViewModel() {

    /**
     * Starts from a default CommunityRankState. Only this class writes it; observers read it
     * through state.
     */
    private val mutableState = MutableLiveData(CommunityRankState())

    val state: LiveData<CommunityRankState> = mutableState.asLiveData()

    /**
     * The service is created on the first fetchData call, not when the ViewModel is built.
     */
    private val service by lazy {
        RetrofitFactoryV2.create(CommunityService::class.java)
    }

    /**
     * Every call launches a new coroutine and earlier ones are not cancelled, so whichever request
     * finishes last sets the final state.
     */
    fun fetchData(type: Int) {
        viewModelScope.launch {
            flow {
                // The flow emits one value, so onEach runs at most once per fetch.
                emit(service.getRankData(type))
            }
            .onStart {
                // Runs before the request starts, so Loading shows even when the request fails at
                // once.
                mutableState.setState {
                    copy(
                        pageState = EmptyState.Loading
                    )
                }
            }
            .onEach { rankData ->
                mutableState.setState {
                    // The success state is empty only when rankingList has no entries; rankData
                    // is stored either way.
                    copy(
                        pageState = EmptyState.Success(rankData.rankingList.isEmpty()),
                        rankData =  rankData
                    )
                }
            }
            .catchFlowInApp(ExceptionHandlerConfig(isAllowHttpErrorToast = false)) { e ->
                mutableState.setState {
                    // A failed request keeps the previous rankData and only swaps the empty
                    // state to Error, so stale data may still sit in the state.
                    copy(pageState = EmptyState.Error(e))
                }
            }.collect()
        }
    }
}
