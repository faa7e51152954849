/*
 * A home question with its author, stage and optional images, plus helpers for display.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class HomeQuestionAndAnswerItem(
    val questionId: Long = 0L,
    val questionsText: String = "",
    val questionsStage: Int = 0,
    val hasRedPoint: Boolean,
    val imgUrls: List<String>?,
    val userInfoVO: CommunityUserVO
) : BaseData() {
    override fun isValid(): Boolean {
        // Text or at least one image suffices: empty text with null imgUrls fails, and empty text
        // with one URL passes.
        return questionsText.length > 0 || !imgUrls.isNullOrEmpty()
    }

    fun avatarUrl() = userInfoVO.avatarAddress

    fun nickname() = userInfoVO.nickname

    /**
     * Null when imgUrls is null or empty.
     */
    fun questionImage() = imgUrls?.getOrNull(0)

    fun isWaiting(): Boolean {
        return this.questionsStage == 1
    }
}
