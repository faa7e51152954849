/*
 * Serves a fixed list of strings to a wheel picker and returns an empty string for any index
 * outside the list instead of throwing.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import com.contrarywind.adapter.WheelAdapter

class StringListWheelAdapter(@JvmField val items: List<String>) : WheelAdapter<String> {
    override fun getItem(index: Int): String {
        return if (index >= 0 && index < items.size) {
            items[index]
        } else {
            ""
        }
    }

    override fun getItemsCount(): Int {
        return items.size
    }
}
