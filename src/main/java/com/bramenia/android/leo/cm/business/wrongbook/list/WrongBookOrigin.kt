/*
 * Lists each source of a list entry, with an integer type and a string label for logging.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list

enum class WrongBookOrigin(val type: Int, val frog: String) {
    ALL(0, "all"),
    CHECK(1, "check"),
    EXERCISE(2, "exam"),
    SEARCH(3, "search"),
    FRENQUENT(4, "frequency");
}
