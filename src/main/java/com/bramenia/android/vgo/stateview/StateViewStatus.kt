/*
 * The four states VgoStateView and VgoDataStateView switch between.
 */
package com.bramenia.android.vgo.stateview

enum class StateViewStatus {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT
}
