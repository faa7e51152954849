/*
 * Maps integer print style codes to localized format labels.
 */
package com.bramenia.android.leo.cm.business.print.setting

import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.UiUtils

enum class PrintStyle(val type: Int, val style: String) {
    /**
     * Each label is read from resources once, when the enum class initializes.
     */
    ORAL(0, UiUtils.getString(R.string.print_horizontal_format)),
    VERTICAL(1, UiUtils.getString(R.string.print_vertical_format));

    companion object {
        fun findStyle(type: Int): String {
            // Any unmatched code, such as 5, returns the VERTICAL label.
            return (values().find {
                it.type == type
            } ?: VERTICAL).style
        }
    }
}
