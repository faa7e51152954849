/*
 * Backs a web page's wrong-book actions. Each public method launches one network call in
 * viewModelScope through a cold flow. It reports the result either to the web side through
 * WebAppCallbacks or to observers through the exposed LiveData. Adding needs setPendingData first,
 * because add reads the stored key from it and replies to the web app and trigger it holds. The id
 * list and key-to-id map are shared by fetch, add and remove, and selectedCount is rewritten from
 * the list size after each change.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.imgsearch.sdk.check.toJsonRequestBody
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.pageFlow
import com.vallenix.android.leo.utils.ext.toJsonSafe
import app.jsbridge.WebAppBridge
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent
import org.json.JSONObject
import app.webview.WebAppCallbacks

class QueryWrongBookViewModel : ViewModel() {
    /**
     * Ids added on this screen, in order of addition; remove and clearSelection take ids out, and
     * each change rewrites selectedCount with the list size.
     */
    internal val selectedIds = mutableListOf<Long>()

    /**
     * Maps a request key to the id the server returned for it; fetch and add write it, and fetch
     * reads it to answer before its network call.
     */
    internal val idsByKey = mutableMapOf<String, Long>()
    internal val selectedCount = MutableLiveData<Int>()
    /**
     * Kept from setPendingData until add has sent its result, or until the block passed to
     * pageFlow in add clears it.
     */
    private var pendingData: AddWrongBookWebData? = null

    internal val labelActions = EventLiveData<QuestionLabelState>()
    internal val bookActions = EventLiveData<CreateLabelResult>()
    /**
     * Observers get read-only views, while writes go through the internal mutable fields above.
     */
    val labelActionsLiveData = labelActions.asLiveData()
    val bookActionsLiveData = bookActions.asLiveData()
    val selectedCountLiveData = selectedCount.asLiveData()

    fun createLabel(name: String) {
        viewModelScope.launch {
            flow {
                val service = ApiFactory.createCheckMathApiService()
                val requestBody = mapOf("name" to name).toJsonSafe().toJsonRequestBody()
                emit(service.createLabel(requestBody))
            }.onEach {
                // The created label (or the existing one of that name) goes to the label dialog
                // only after the create call emits; when the call throws, nothing is sent.
                onCreateLabelSuccess(it)
            }.catch { }.collect()
        }
    }

    fun getLabelList() {
        viewModelScope.launch {
            // The label state is set to idle before the request starts; the block given after the
            // flow sets the empty state.
            pageFlow(
                flow {
                    emit(ApiFactory.createCheckMathApiService().getLabelList())
                }.onStart {
                    labelActions.setEvent(QuestionLabelState.LabelStateIdle)
                }.onEach {
                    onLabelListItem(it)
                }
            ) {
                labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
            }.collect()
        }
    }

    /**
     * Only local state changes here: there is no network call and idsByKey keeps its entries.
     */
    fun clearSelection() {
        selectedIds.clear()
        selectedCount.value = 0
    }

    fun fetch(key: String, webApp: WebAppBridge, trigger: String?) {
        // A known key is answered at once from the cache, and the request below still runs and
        // refreshes that entry.
        if (idsByKey.containsKey(key)) {
            WebAppCallbacks.sendResult(webApp, trigger, idsByKey[key]!!)
        }
        viewModelScope.launch {
            flow {
                emit(ApiFactory.createCheckMathApiService().isInWrongBook(key.toJsonRequestBody()))
            }.onEach { id ->
                idsByKey[key] = id
                WebAppCallbacks.sendResult(webApp, trigger, id)
            }.catch { }.collect()
        }
    }

    fun setPendingData(data: AddWrongBookWebData) {
        pendingData = data
    }

    fun add(labelId: Long?) {
        viewModelScope.launch {
            // The key is read once before the flow starts, while pendingData itself is read again
            // when the result arrives.
            val key = pendingData?.key.orEmpty()

            pageFlow(
                flow {
                    // The pending key is a JSON payload; the chosen label is added to it.
                    val json = JSONObject(key)
                    if (labelId != null) {
                        json.put("labelId", labelId)
                    }
                    val service = ApiFactory.createCheckMathApiService()
                    val requestBody = json.toString().toJsonRequestBody()
                    emit(service.addWrongBook(requestBody))
                }.onStart {
                    labelActions.setEvent(QuestionLabelState.LabelStateIdle)
                }.onEach { id ->
                    idsByKey[key] = id

                    pendingData?.run {
                        WebAppCallbacks.sendResult(webApp, trigger, id.toString())
                        pendingData = null
                    }

                    selectedIds.add(id)
                    selectedCount.value = selectedIds.size

                    labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
                    bookActions.setEvent(CreateLabelResult.CreateLabelIdle)
                }
            ) {
                // Dropping the pending data here means a later add starts only after
                // setPendingData is called again.
                pendingData = null
                labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
            }.collect()
        }
    }

    /**
     * For example, with selectedIds [5, 9], removing 5 leaves [9] and a count of 1. The id is sent
     * back as a string only after the delete call emits.
     */
    fun remove(id: Long, webApp: WebAppBridge, trigger: String?) {
        viewModelScope.launch {
            flow {
                emit(ApiFactory.createCheckMathApiService().deleteWrongBook(listOf(id)))
            }.onEach {
                selectedIds.remove(id)
                selectedCount.value = selectedIds.size
                WebAppCallbacks.sendResult(webApp, trigger, id.toString())
            }.catch { }.collect()
        }
    }

    /**
     * onModifySuccess runs only after the call emits, and an error the call throws is dropped by
     * catch.
     */
    fun modifyQuestionLabel(labelId: Long, questionId: Long) {
        viewModelScope.launch {
            flow {
                emit(ApiFactory.createCheckMathApiService().modifyQuestionLabel(labelId, questionId))
            }.onEach {
                onModifySuccess(labelId, questionId)
            }.catch { }.collect()
        }
    }
}
