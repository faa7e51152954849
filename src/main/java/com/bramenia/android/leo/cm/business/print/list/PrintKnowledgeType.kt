/*
 * Defines the fixed set of four arithmetic operations used as print knowledge types. Each
 * operation carries a numeric type code from 1 to 4, a display name, selected and normal icons, an
 * operator symbol, a short English key, and a main color and a divider color as hex strings.
 */
package com.bramenia.android.leo.cm.business.print.list

import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.UiUtils

enum class PrintKnowledgeType(
    val type: Int,
    val typeName: String,
    val typeIconSelected: Int,
    val typeIconNormal: Int,
    val symbol: String,
    val frog: String,
    val color: String,
    val dividerColor: String
) {
    /**
     * typeName is resolved through UiUtils once, when the enum is first loaded, so the text it
     * holds does not follow later language changes.
     */
    ADD(
        1,
        UiUtils.getString(R.string.practice_addition),
        R.drawable.exercise_print_add_selected,
        R.drawable.exercise_print_add_normal,
        "+",
        "add",
        "#91D43C",
        "#E5ECDE"
    ),
    SUB(
        2,
        UiUtils.getString(R.string.practice_subtraction),
        R.drawable.exercise_print_sub_selected,
        R.drawable.exercise_print_sub_normal,
        "-",
        "sub",
        "#FCA313",
        "#EFE6D9"

    ),
    MULTI(
        3,
        UiUtils.getString(R.string.practice_multiplication),
        R.drawable.exercise_print_multi_selected,
        R.drawable.exercise_print_multi_normal,
        "×",
        "multiply",
        "#19C8FF",
        "#DAEAF0"
    ),
    DIV(
        4,
        UiUtils.getString(R.string.practice_division),
        R.drawable.exercise_print_div_selected,
        R.drawable.exercise_print_div_normal,
        "÷",
        "division",
        "#8077FF",
        "#E3E2F0"
    );

    companion object {

    }
}
