/*
 * Holds an optional image resource, tip text and button text, each null by default.
 */
package com.bramenia.android.vgo.stateview

data class VgoStateModel(
    val stateImgRes: Int? = null,
    val stateTipText: String? = null,
    val stateBtnText: String? = null
)
