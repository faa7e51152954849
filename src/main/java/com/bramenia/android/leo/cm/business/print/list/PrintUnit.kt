/*
 * A named unit of knowledge points, valid only when it has at least one point.
 */
package com.bramenia.android.leo.cm.business.print.list

import com.bramenia.android.vgo.data.BaseData

data class PrintUnit(
    var exerciseType: Int,
    val id: Long,
    val name: String,
    val knowledgePoints: List<PrintKnowledgePoint>? = null,
) : BaseData() {

    /**
     * Kept out of serialization, so it stays ADD until the view model assigns the card's type.
     */
    @Transient
    var type = PrintKnowledgeType.ADD

    override fun isValid(): Boolean {
        return !knowledgePoints.isNullOrEmpty()
    }
}
