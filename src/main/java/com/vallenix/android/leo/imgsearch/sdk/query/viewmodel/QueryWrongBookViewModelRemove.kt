/*
 * Removes one wrong-book entry inside the view model's coroutine scope. It first runs the removal
 * flow to the end, then resets idsByKey, the selection and the web bridge. The label state ends
 * Empty whether the removal succeeds or fails.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.catchError
import app.jsbridge.WebAppBridge
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.setEvent
import app.webview.reportSuccess

fun QueryWrongBookViewModel.remove(
    id: Long,
    webApp: WebAppBridge,
    trigger: String
) {
    viewModelScope.launch {
        flow {
            // collect() drains the whole removal flow, so Unit is emitted only if that flow
            // completes without throwing.
            removeWrongBookFlow(id).collect()
            emit(Unit)
        }
            .onStart {
                labelActions.setEvent(QuestionLabelState.LabelStateIdle)
            }
            .onEach {
                // Reset the key that still points at the removed id
                idsByKey.entries.firstOrNull { e -> e.value == id }?.let { e ->
                    idsByKey[e.key] = 0L
                }

                webApp.reportSuccess(trigger, null)
                selectedIds.remove(id)
                // The count is re-read from selectedIds after the removal so the two stay in step.
                selectedCount.value = selectedIds.size

                labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
            }
            .catchError {
                labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
            }
            .collect()
    }
}
