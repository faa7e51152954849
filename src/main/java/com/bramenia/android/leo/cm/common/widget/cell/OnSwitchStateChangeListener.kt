/*
 * Receives the states before and after a switch is toggled.
 */
package com.bramenia.android.leo.cm.common.widget.cell

interface OnSwitchStateChangeListener {
    fun onStateChanged(oldState:SwitchState, newState: SwitchState)
}
