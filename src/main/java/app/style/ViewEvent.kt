/*
 * Lets each theme give a page indicator its own colours and tab background drawable.
 */
package app.style

/**
 * The colours of a page indicator in one theme: text colour of the other tabs and of the current
 * one, the indicator's colour, and the drawable resource drawn behind the tab titles.
 */
interface ViewEvent {
    fun textColor(): Int

    fun secondTextColor(): Int

    fun indicatorColor(): Int

    fun textBackground(): Int
}
