/*
 * Contract for making the grid view of a vertical question and preparing the data it shows.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context

interface QuestionLayoutBuilder {
    fun createLayout(context: Context): VerticalGridLayout<VerticalFormNumView, VerticalGridData>

    fun buildQuestion(verticalData: VerticalExerciseMissionData): VerticalQuestionVO
}
