/*
 * Challenge history filters, each pairing a localized title with a type code from 1 to 3.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import app.res2.StringResourceIds

import app.resources.getString

/**
 * Titles are resolved once, when the enum is initialized.
 */
enum class ChallengeHistoryType(val title: String, val type: Int) {
    ALL(getString(StringResourceIds.challenge_All), 1),
    ONGOING(getString(StringResourceIds.challenge_Ongoing), 2),
    ENDED(getString(StringResourceIds.challenge_Ended), 3),
}
