/*
 * Holds one question's fields as parsed data. It counts as valid only with non-blank content and
 * at least one answer, and it derives whether the question is answered and right from status
 * alone.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import com.bramenia.android.vgo.data.BaseData

class KnowledgeUsageQuestionVO : BaseData() {
    var id = 0L
    var status = 0
    var type = 0
    var content: String? = null
    var accessories: List<AccessoryVO>? = null
    var answers: List<AnswerVO>? = null
    var costTime = 0L
    var script: String? = null
    var userAnswer: String? = null
    var contentAudioUrl: String? = null
    var wrongScript: String? = null
    var solution: String? = null

    override fun isValid(): Boolean =
        super.isValid() && !content.isNullOrBlank() && !answers.isNullOrEmpty()

    /**
     * Status 0 means unanswered and any other value means answered, but only 1 means right; for
     * example, status 2 gives isAnswered true and isRight false.
     */
    val isAnswered: Boolean
        get() = status != 0

    val isRight: Boolean
        get() = status == 1

    companion object {
        //填空
        const val TYPE_CLOZE = 61
        //数字识别
        const val TYPE_RECOGNIZE_NUMBER = 127
    }
}
