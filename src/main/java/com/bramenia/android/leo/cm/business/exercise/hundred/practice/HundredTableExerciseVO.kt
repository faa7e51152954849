/*
 * Adds the table's row and column numbers and an OSS address to the generic exercise. It builds
 * the handwriting JSON for upload from its questions and checks that the number of questions fits
 * the table.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.practice

import android.graphics.PointF
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO

class HundredTableExerciseVO : ExerciseVO<HundredTablesQuestionVO>() {

    var horizontalNums: List<Int>? = null

    var verticalNums: List<Int>? = null

    var ossAddress: String? = null

    /**
     * Adds one entry per question, in question order, and uses an empty list where a question has
     * no strokes, so positions in scripts and wrongScripts match positions in questions. The value
     * is rebuilt on every read.
     */
    val hundredOssBodyJson: String
        get() {
            val scripts = mutableListOf<List<List<PointF>>>()
            val wrongScripts = mutableListOf<List<List<PointF>>>()
            questions?.forEach {
                scripts.add(it.strokes ?: listOf())
                wrongScripts.add(it.wrongStrokes ?: listOf())
            }
            val ossBody = HundredOssBody(
                horizontalNums = horizontalNums,
                verticalNums = verticalNums,
                scripts = scripts,
                wrongScripts = wrongScripts
            )
            return ossBody.toJsonSafe()
        }

    override fun isValid(): Boolean {
        return if (super.isValid()) {
            val horizontalNum = horizontalNums
            val verticalNum = verticalNums
            // When both lists are present, the questions must fill the grid exactly: 3 row numbers
            // and 4 column numbers need 12 questions.
            if (!horizontalNum.isNullOrEmpty() && !verticalNum.isNullOrEmpty()) {
                horizontalNum.size * verticalNum.size == questions!!.size
            } else {
                // If only one of the two lists is present, the exercise is invalid; if both are
                // absent, it passes.
                horizontalNum.isNullOrEmpty() && verticalNum.isNullOrEmpty()
            }
        } else {
            false
        }
    }
}
