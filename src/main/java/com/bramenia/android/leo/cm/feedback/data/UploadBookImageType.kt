/*
 * Defines the Question and Answer image types, each with an id, three strings and a required flag
 * read through getId and isRequired.
 */
package com.bramenia.android.leo.cm.feedback.data

import app.res2.StringResourceIds

import app.resources.getString

enum class UploadBookImageType(private val id: Int, val title: String, val detailTitle: String, val description: String, private val isRequired: Boolean) {

    /**
     * The strings are looked up once, when the enum is first initialized; only Question is
     * required.
     */
    Question(0, getString(StringResourceIds.question_source_shoot_questions), getString(StringResourceIds.question_source_questions), getString(StringResourceIds.question_source_question_guide),true),
    Answer(1, getString(StringResourceIds.question_source_shoot_answers), getString(StringResourceIds.question_source_answers), getString(StringResourceIds.question_source_answer_guide), false);

    fun getId() = id
    fun isRequired() = isRequired
}
