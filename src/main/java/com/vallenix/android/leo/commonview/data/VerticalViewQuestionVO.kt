/*
 * Holds one vertical-grid question: its sizes, type, status, optional rows, and a style that
 * defaults to 0.
 */
package com.vallenix.android.leo.commonview.data

data class VerticalViewQuestionVO(
    val length: Int,
    val type: Int,
    val status: Int,
    val divisorLength: Int,
    val lines: List<VerticalGridRow>?,
    val style: Int = 0
) {

    val isTypeThree: Boolean get() = type == 3

}
