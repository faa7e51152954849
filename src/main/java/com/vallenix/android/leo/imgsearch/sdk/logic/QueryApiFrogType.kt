/*
 * Names the two oral query kinds whose requests and trackers are handled separately.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

enum class QueryApiFrogType {
    Check, Search
}
