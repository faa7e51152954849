/*
 * Holds one knowledge point's id, name, score, history mark and print styles.
 */
package com.bramenia.android.leo.cm.business.print.list

import com.bramenia.android.vgo.data.BaseData

data class PrintKnowledgePoint(
    val historyMark: Int,
    val id: Long,
    val name: String,
    val score: Int,
    val print: KeyPointPrint
): BaseData()
