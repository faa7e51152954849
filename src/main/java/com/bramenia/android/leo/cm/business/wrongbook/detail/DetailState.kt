/*
 * Three singleton states, Done, Loading and Idle, form a closed set that a when expression can
 * match exhaustively.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail

sealed class DetailState{
    object Done: DetailState()
    object Loading : DetailState()
    object Idle : DetailState()
}
