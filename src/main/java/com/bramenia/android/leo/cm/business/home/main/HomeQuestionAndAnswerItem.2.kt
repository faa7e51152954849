package com.bramenia.android.leo.cm.business.home.main

fun HomeQuestionAndAnswerItem.avatarUrl() = userInfoVO.avatarAddress

fun HomeQuestionAndAnswerItem.nickname() = userInfoVO.nickname

/**
 * Returns null when imgUrls is null or empty; only the first image is used.
 */
fun HomeQuestionAndAnswerItem.questionImage() = imgUrls?.getOrNull(0)

/**
 * Only stage 1 counts as waiting; any other stage value returns false.
 */
fun HomeQuestionAndAnswerItem.isWaiting(): Boolean {
    return this.questionsStage == 1
}
