/*
 * Section cell whose right-hand icon acts as an on/off switch: tapping it flips state, the setter
 * swaps the icon drawable, then the listener hears the old and new values.
 */
package com.bramenia.android.leo.cm.common.widget.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.bramenia.android.cm.log.LOG
import shape.ShapeBuilderHelper

class SwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): LeoSectionItemCell(context, attrs, defStyle) {

    var state: SwitchState = SwitchState.OFF
        set(value) {
            field = value
            rightIcon?.setImageResource(value.resId)
            invalidate()
        }

    private var rightIcon: ImageView? = null

    var stateChangeListener: OnSwitchStateChangeListener? = null

    override fun init(context: Context?, inflater: LayoutInflater?, attrs: AttributeSet?) {
        super.init(context, inflater, attrs)
        try {
            // Lookup failures are logged and leave rightIcon null, so state still changes but no
            // icon is shown or tappable.
            rightIcon = ShapeBuilderHelper.findChildView(this, "arrow") as ImageView?
            rightIcon?.setOnClickListener {
                val oldState = state
                state = if (state == SwitchState.OFF) SwitchState.ON else SwitchState.OFF
                stateChangeListener?.onStateChanged(oldState, state)
            }
        } catch (e: Exception) {
            LOG.logDebug(this, e)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplies the current state's drawable when attached, so a state set earlier still
        // shows.
        rightIcon?.setImageResource(state.resId)
    }
}
