/*
 * Builds a TabSelectionListener and runs the block on it to set its callbacks.
 */
package app.ui.extensions

inline fun createTabListener(function: TabSelectionListener.() -> Unit): TabSelectionListener {
    val selectionListener = TabSelectionListener()
    selectionListener.function()
    return selectionListener
}
