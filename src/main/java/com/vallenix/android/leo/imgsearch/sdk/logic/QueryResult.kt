/*
 * Mutable holder for one query's outcome. A status of 0 means not finished, and reset puts every
 * field back to that empty state.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import retrofit2.HttpException

class QueryResult {
    companion object

    var status = 0
    var result: OralEvaluateResultVO? = null
    var timestamp: Long = 0L
    var error: HttpException? = null
    /** How long the query took, in ms. */
    var duration: Long = 0L

    fun reset() {
        status = 0
        result = null
        timestamp = 0L
        error = null
        duration = 0L
    }

    fun isFinished(): Boolean {
        return status != 0
    }
}
