/*
 * Sealed outcomes of a check query: a failure carrying its reason, or a check or search success
 * carrying the evaluation result.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.utils.coroutine.LeoFailedReason

sealed class CheckResult {

    data class QueryFailedResult(
        val failedReason: LeoFailedReason
    ) : CheckResult()

    /**
     * Both success cases wrap the same result type, so callers can tell check from search only by
     * the subclass.
     */
    data class CheckSuccessResult(
        val result: OralEvaluateResultVO
    ) : CheckResult()

    data class SearchSuccessResult(
        val result: OralEvaluateResultVO
    ) : CheckResult()
}
