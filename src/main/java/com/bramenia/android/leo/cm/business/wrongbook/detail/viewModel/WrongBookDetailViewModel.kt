/*
 * Holds state for the detail screen: two in-memory caches, one keyed by Int and one by token list,
 * and a delete call that reports progress as DetailState events through actions. deleteItem emits
 * Idle, then calls the delete endpoint with a list holding one id, then emits Loading followed by
 * Done. If the request fails, the handler runs instead and emits Loading.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.asLiveData
import com.bramenia.android.leo.cm.business.wrongbook.WrongBookApi
import com.bramenia.android.leo.cm.business.wrongbook.detail.DetailState
import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent

class WrongBookDetailViewModel : ViewModel() {

    private val actionTrigger: EventLiveData<DetailState> = EventLiveData()

    val actions = actionTrigger.asLiveData()

    private val errors: MutableMap<Int, BaseErrorBO> = mutableMapOf()

    fun getError(key: Int): BaseErrorBO? = errors[key]

    fun putError(key: Int, errorVO: BaseErrorBO) {
        errors[key] = errorVO
    }

    /**
     * Lists are compared by content, so two equal token lists share one entry.
     */
    private val questionCache: MutableMap<List<String>, List<Map<String, Any>>> = mutableMapOf()

    fun getQuestions(questionTokens: List<String>): List<Map<String, Any>>? = questionCache[questionTokens]

    fun putQuestions(questionTokens: List<String>, questions: List<Map<String, Any>>) {
        questionCache[questionTokens] = questions
    }

    fun deleteItem(id: Long) {
        // The handler's only reaction to a failed request is a Loading event.
        val handler = LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance()) { _, _ ->
            actionTrigger.setEvent(DetailState.Loading)
        }

        viewModelScope.launch(handler) {
            actionTrigger.setEvent(DetailState.Idle)
            WrongBookApi.wrongBookService.deleteWrongBook(listOf(id))
            actionTrigger.setEvent(DetailState.Loading, DetailState.Done)
        }
    }

}
