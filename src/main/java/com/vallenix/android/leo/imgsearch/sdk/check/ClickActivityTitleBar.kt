/*
 * Check event for a title-bar click, optionally tied to a query.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

/**
 * nonsense defaults to the creation time, so two events with the same queryId still compare
 * unequal.
 */
data class ClickActivityTitleBar(
    val queryId: String? = null,
    val nonsense: Long = System.currentTimeMillis()
) : CheckEvent()
