/*
 * Wraps any FrogLogApi so that it receives only the events the predicate accepts, judged by their
 * extras.
 */
package com.bramenia.android.leo.cm.common.frog

import com.vallenix.android.solarlegacy.common.frog.FrogLogApi

fun FrogLogApi.wrapLogger(consumed: (Map<String, Any>?) -> Boolean): FrogLogApi {
    return FrogWrapper(this, consumed)
}
