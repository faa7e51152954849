/*
 * Being a fun interface, it can be given as a Kotlin lambda that returns an Int?.
 */
package ui.popup

/**
 * Gives a [DropDownPopWindow] its height when it opens, so the window can cover exactly the area
 * under its anchor (for example the list below a filter bar); null means no height.
 */
fun interface LabelAction {
    fun getHeight(): Int?
}
