/*
 * Maps each numeric errorBookType code to a constant with a string tag, and some tags are shared,
 * such as hundred for codes 6 and 7.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

enum class ErrorType constructor(val type: Int, val frog: String) {

    QUERY_ERROR(1, "checkerror"),
    VERTICAL_ERROR(2, "vertical"),
    ORAL_ERROR(3, "dictation"),

    KNOWLEDGE_ERROR(4, "apply"),
    UNIT_CONVERSION_ERROR(5, "dictation"),
    FIVE_HUNDRED_ERROR(6, "hundred"),
    TEN_HUNDRED_ERROR(7, "hundred"),

    VERTICAL_ERROR_WITH_DOT(8, "vertical"),
    SEARCH_ERROR(9, "searcherror"),
    TEXT_SEARCH_ERROR(10, "searcherror"),

    FREQUENT_QUESTION(11, "frequent");

    companion object {
        /**
         * Scans values() in order and returns null for a null or unmatched code, so fromType(12)
         * gives null.
         */
        fun fromType(type: Int?): ErrorType? {
            for (et in values()) {
                if (type == et.type) return et
            }
            return null
        }
    }
}
