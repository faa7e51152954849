/*
 * Names the three screens a challenge detail view can show.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

enum class ChallengeDetailPage {
    MEMBER_START,
    CREATOR_START,
    DETAIL
}
