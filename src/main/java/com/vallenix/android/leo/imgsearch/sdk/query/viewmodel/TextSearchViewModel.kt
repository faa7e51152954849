/*
 * Runs a text search against the check-math API and turns the response into one-shot navigation
 * events, which are observed through results. textSearch runs a flow that emits one value. At
 * start it posts NavigateHome; when the response has status 1 it may update SearchSdkStore and the
 * search history. addEvaluateResult then chooses between the calculate screen and the result
 * screen.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.imgsearch.sdk.R
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.data.ApolloEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchInApp
import com.jeremyliao.liveeventbus.LiveEventBus
import appcontext.AppContextHolder
import util.ToastUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent

class TextSearchViewModel : ViewModel() {

    /**
     * Backing stream of one-shot events; only this class posts to it, and callers observe the
     * read-only results view.
     */
    private val _results = EventLiveData<NavigationEvent>()

    val results = _results.asLiveData()

    private fun addEvaluateResult(vo: OralEvaluateResultVO, text: String, isGuide: Boolean) {
        // Only the first item decides the route; an item that is not an ApolloEvaluateItem casts
        // to null and goes to the result screen.
        val evaluateItem = vo.items.first() as? ApolloEvaluateItem

        // Class index 1 sends the user to the calculate screen with the item's LaTeX. A missing
        // data item or missing LaTeX yields an empty string.
        if (evaluateItem?.classIdx == 1) {
            // 计算
            val dataItem = evaluateItem.dataItem
            val latex = dataItem?.latexContent ?: ""

            _results.setEvent(NavigationEvent.NavigateToCalculate(latex))
            return
        }

        _results.setEvent(NavigationEvent.NavigateToResult(vo, text, isGuide))
    }

    /**
     * Moves the query to the front and removes its older copy, so the history holds no duplicates.
     */
    private fun saveSearchHistory(text: String) {
        val currentHistory = SearchSdkStore.textSearchHistory.toMutableList()

        currentHistory.remove(text)
        currentHistory.add(0, text)

        // Keeps only the five newest entries. With [a,b,c,d,e], searching f gives [f,a,b,c,d,e],
        // which is cut back to [f,a,b,c,d]; searching c instead gives [c,a,b,d,e].
        SearchSdkStore.textSearchHistory =
            if (currentHistory.size > 5) {
                currentHistory.subList(0, 5)
            } else {
                currentHistory
            }
    }

    fun textSearch(text: String, isGuide: Boolean = false) {
        viewModelScope.launch {
            flow {
                val response = ApiFactory.createCheckMathApiService().textSearch(text, isGuide)
                emit(response)
            }.onStart {
                // NavigateHome is posted before the request is sent, and the response handler then
                // posts NavigateRetry first.
                _results.setEvent(NavigationEvent.NavigateHome)
            }.onEach { vo ->
                _results.setEvent(NavigationEvent.NavigateRetry)
                // Any status other than 1 only shows a server-error toast and posts no route.
                if (vo.status == 1) {
                    // Guide searches post NavigateBack and skip the history and first-search
                    // bookkeeping, but are still routed below.
                    if (isGuide) {
                        _results.setEvent(NavigationEvent.NavigateBack)
                    } else {
                        // Broadcasts "on_search_success" only while the stored flag is unset, so
                        // the event goes out once, on the first successful non-guide search.
                        if (!SearchSdkStore.hasSearchedByQueryOrText) {
                            SearchSdkStore.hasSearchedByQueryOrText = true

                            LiveEventBus
                                .get<String>("on_search_success")
                                .post("")
                        }

                        saveSearchHistory(text)
                    }
                    addEvaluateResult(vo, text, isGuide)
                } else {
                    ToastUtils.toast(R.string.tip_server_error)
                }
            }.catchInApp(AppContextHolder.getInstance()) {
                // When catchInApp handles a failure, this lambda posts NavigateRetry.
                _results.setEvent(NavigationEvent.NavigateRetry)
            }.collect()
        }
    }
}
