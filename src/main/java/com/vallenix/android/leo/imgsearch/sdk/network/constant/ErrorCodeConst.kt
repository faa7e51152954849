/*
 * Holds one shared integer code constant for the network layer.
 */
package com.vallenix.android.leo.imgsearch.sdk.network.constant

internal object ErrorCodeConst {
    /**
     * toast提示
     */
    const val SERVER_TOAST = 418
}
