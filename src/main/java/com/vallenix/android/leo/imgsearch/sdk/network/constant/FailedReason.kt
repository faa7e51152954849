package com.vallenix.android.leo.imgsearch.sdk.network.constant

/**
 * Failed reason.
 *
 */
enum class FailedReason {

    /**
     * Net error.
     */
    NET_ERROR,

    /**
     * Server error.
     */
    SERVER_ERROR
}
