/*
 * Picks the plural string resource only for counts above 1, so 0, 1 and negative numbers use the
 * singular text.
 */
package app.datetime

import app.resources.getFormattedString

object PluralFormatter {
    fun formatPlural(num: Int, singleText: Int, pluralText: Int): String {
        return if (num > 1) {
            getFormattedString(pluralText, num.toString())
        } else {
            getFormattedString(singleText, num.toString())
        }
    }
}
