/*
 * Holds a UI-side copy of a VerticalQuestionVO. init copies the scalar fields, wraps each row in a
 * new VerticalRow and keeps a reference to the source. matrix holds per-cell UI state indexed by
 * row, then by column. syncFromUIData writes status, costTime and each cell's script, status and
 * userAnswer back into a given question in place.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

open class VerticalExerciseMissionData : VerticalQuestionVO() {

    /**
     * Marked transient at the JVM level, so serializers that honour that flag skip this
     * back-reference.
     */
    @Transient
    var questionVO: VerticalQuestionVO? = null
    var matrix: List<List<VerticalGridData>>? = null

    var isOpRight: Boolean = false

    /**
     * Creates a new row, but the grids list is the same reference, so changing a grid object
     * through the copy also changes it in the source.
     */
    private fun VerticalRow.mapToRow() = VerticalRow().also {
        it.type = this.type
        it.decimalSeparatorLocations = this.decimalSeparatorLocations
        it.grids = this.grids
    }

    fun init(questionVO: VerticalQuestionVO) {
        this.length = questionVO.length
        this.type = questionVO.type
        this.lines = questionVO.lines?.map { it.mapToRow() }
        this.id = questionVO.id
        this.content = questionVO.content
        this.answers = questionVO.answers
        this.userAnswer = questionVO.userAnswer
        this.status = questionVO.status
        this.errorState = questionVO.errorState
        this.divisorLength = questionVO.divisorLength
        this.style = questionVO.style
        this.questionVO = questionVO
    }

    /**
     * A null input is returned unchanged; rows or cells with no matrix entry are left as they
     * were, so with three lines and a two-row matrix, the third line is not touched.
     */
    fun syncFromUIData(originData: VerticalQuestionVO?): VerticalQuestionVO? {
        val data = originData ?: return originData
        data.status = this.status
        data.costTime = this.costTime
        data.lines?.forEachIndexed { rowIndex, row ->
            val lineMatrix = matrix?.getOrNull(rowIndex)
            row.grids?.forEachIndexed { index, grid ->
                lineMatrix?.getOrNull(index)?.also {
                    grid.script = it.script
                    grid.status = it.status
                    grid.userAnswer = it.userAnswer
                }
            }
        }
        return originData
    }
}
