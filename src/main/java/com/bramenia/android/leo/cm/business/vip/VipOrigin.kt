/*
 * Lists nine origins, each pairing a fixed keyFrom string with a separate origin string.
 * Reordering the entries changes their ordinals.
 */
package com.bramenia.android.leo.cm.business.vip

enum class VipOrigin(val keyFrom: String, val origin: String) {
    HOME("homepage", "home"),
    PROFILE("minePage", "profile"),
    LOCKED_UNIT("exerciseDailyPage", "lockedUnit"),
    DAILY_LIST_AUTO("exerciseDailyList", "exerciseDailyListAuto"),
    PRACTICE_PROCESS("exercisePage", "practiceProcess"),
    PRINT("printPreviewPage", "print"),
    PRACTICE_RESULT("exerciseResultPage", "practiceResult"),
    PRACTICE_RESULT_AUTO("freeAuto", "practiceResultAuto"),
    WRONG_BOOK("errorBook", "wrongbook"),
}
