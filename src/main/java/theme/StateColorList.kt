/*
 * Collects optional color resource ids for common view states and turns them into a
 * ColorStateList. Each id is resolved through the given context only at conversion time.
 */
package theme

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class StateColorList {
    @ColorRes
    var defaultColor: Int? = null

    @ColorRes
    var pressedColor: Int? = null

    @ColorRes
    var disabledColor: Int? = null

    @ColorRes
    var selectedColor: Int? = null

    @ColorRes
    var checkedColor: Int? = null

    /**
     * ColorStateList picks the first entry whose state set matches, so the order below sets the
     * priority. For example, a view that is both pressed and checked, with both colors set, shows
     * the pressed color.
     */
    fun toColorStateList(context: Context): ColorStateList {
        val colorList: MutableList<Int> = mutableListOf<Int>()
        val stateList = mutableListOf<IntArray>()

        pressedColor?.let {
            colorList += ContextCompat.getColor(context, it)
            stateList += intArrayOf(android.R.attr.state_pressed)
        }

        disabledColor?.let {
            colorList += ContextCompat.getColor(context, it)
            // The negated attribute matches views that are not enabled.
            stateList += intArrayOf(-android.R.attr.state_enabled)
        }

        selectedColor?.let {
            colorList += ContextCompat.getColor(context, it)
            stateList += intArrayOf(android.R.attr.state_selected)
        }

        checkedColor?.let {
            colorList += ContextCompat.getColor(context, it)
            stateList += intArrayOf(android.R.attr.state_checked)
        }

        // An empty state set matches every state, so the default has to come last or it would hide
        // every entry after it. If no field is set, the list has no entries at all.
        defaultColor?.let {
            colorList += ContextCompat.getColor(context, it)
            stateList += intArrayOf()
        }

        return ColorStateList(stateList.toTypedArray(), colorList.toIntArray())
    }
}
