/*
 * Each cell's constructor values are fixed, while script, type, borderLine and answerBitmap are
 * set later by whoever lays the row out for drawing. Only constructor properties take part in
 * data-class equality, so two cells with the same text, answer and status are equal whatever their
 * strokes or bitmap.
 */
package com.vallenix.android.leo.commonview.data

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * One row of a vertical (column) formula as the formula views draw it, mapped from the exercise's
 * VerticalRow: type 0 blank, 1 question, 2 answer, 3 divider line, 4 operator; the decimal point
 * is drawn after each column index in decimalSeparatorLocations.
 */
data class VerticalGridRow(
    val type: Int,
    val characters: List<VerticalCharacter>?,
    val decimalSeparatorLocations: List<Int>? = null
)

/**
 * One cell of a VerticalGridRow, mapped from the exercise's VerticalGrid: content is the printed
 * text ("#" marks an answer slot), userAnswer the child's answer, status 1 right / -1 wrong.
 */
data class VerticalCharacter(
    val content: String,
    val userAnswer: String,
    val status: Int
) {
    /** Handwritten strokes of the answer (the grid's script), in the writing pad's coordinates. */
    var script: List<List<PointF>>? = null

    /** Cell type: 0 none, 1 empty box, 2 content, 3 answer, 4 operator. */
    var type: Int = 0

    /** Border flags of the cell (right 1, bottom 2, left 4, top 8). */
    var borderLine: Int = 0

    /** A picture of the handwritten answer, drawn when answers are not shown as text. */
    var answerBitmap: Bitmap? = null

    /**
     * Only status 1 counts as right; -1, 0 or any other value reads as not correct.
     */
    val isCorrect: Boolean
        get() = status == STATUS_RIGHT

    companion object {
        const val STATUS_RIGHT = 1
    }
}
