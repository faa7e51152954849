/*
 * Single-method callback; onEnd takes no arguments and returns nothing.
 */
package ui.popup

/**
 * Told when a [DropDownPopWindow] slide animation has finished.
 */
interface AnimationEndListener {
    fun onEnd()
}
