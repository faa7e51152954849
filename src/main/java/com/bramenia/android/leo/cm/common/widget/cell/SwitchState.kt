/*
 * Maps each switch state to the drawable that renders it.
 */
package com.bramenia.android.leo.cm.common.widget.cell

import com.bramenia.android.leo.cm.R

enum class SwitchState(val resId:Int) {
    ON(R.drawable.switch_open),
    OFF(R.drawable.switch_close)
}
