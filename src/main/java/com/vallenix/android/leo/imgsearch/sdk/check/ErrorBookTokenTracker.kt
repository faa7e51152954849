/*
 * Turns error-book tokens added and removed this session into a displayed count. While
 * showErrorBookCount holds, adding a token that sits in the removed set only cancels that removal,
 * and the reverse holds for removal; otherwise the token moves into the other set. reset turns the
 * base count off for good, after which only additions count.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.utils.IModel

/**
 * 记录新加入和移除的错题 token，用于计算展示的错题数量
 */
class ErrorBookTokenTracker(isShowErrorBookCount: Boolean) : IModel {

    var showErrorBookCount: Boolean = isShowErrorBookCount
        private set

    private val addedTokens = linkedSetOf<String>()
    private val removedTokens = linkedSetOf<String>()

    fun markAdded(token: String) {
        if (!removedTokens.remove(token)) {
            addedTokens.add(token)
        } else if (!showErrorBookCount) {
            addedTokens.add(token)
        }
    }

    fun markRemoved(token: String) {
        if (!addedTokens.remove(token)) {
            removedTokens.add(token)
        } else if (!showErrorBookCount) {
            removedTokens.add(token)
        }
    }

    fun reset() {
        showErrorBookCount = false
        addedTokens.clear()
        removedTokens.clear()
    }

    fun getDisplayedCount(errorBookCount: Int): Int {
        return if (showErrorBookCount) {
            // E.g. base 10 with one removed and two added gives 11; coerceAtLeast keeps either
            // branch from going below 0.
            errorBookCount - removedTokens.size + addedTokens.size
        } else {
            addedTokens.size
        }.coerceAtLeast(0)
    }
}
