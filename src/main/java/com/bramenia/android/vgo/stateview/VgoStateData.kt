/*
 * Pairs a state view status with optional content for display.
 */
package com.bramenia.android.vgo.stateview

data class VgoStateData(
    val status: StateViewStatus,
    val stateModel: VgoStateModel? = null
)
