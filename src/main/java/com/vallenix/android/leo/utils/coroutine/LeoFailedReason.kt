/*
 * Failure categories; the coroutine exception handler picks NET_ERROR when offline and
 * SERVER_ERROR otherwise.
 */
package com.vallenix.android.leo.utils.coroutine

enum class LeoFailedReason {
    NET_ERROR,
    SERVER_ERROR
}
