/*
 * Sealed base type for check events; its nested event reports error-book additions and removals.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

sealed class CheckEvent {

    /**
     * 错题本中某道题被加入或移除时发出的事件
     */
    data class WrongBookNumChangedEvent(
        val queryId: String,
        val isAdd: Boolean,
        val token: String
    ) : CheckEvent()
}
