/*
 * Holds one exercise card with its display name, numeric type and units, and maps the type onto
 * one of four styles used to draw it.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.data

import androidx.annotation.DrawableRes
import com.bramenia.android.vgo.data.BaseData
import res.R

data class VerticalCard(
    val typeName: String,
    val type: Int,
    val units: List<VerticalUnit>
) : BaseData() {

    /**
     * Recomputed on every read from type modulo 4: remainders 1, 2 and 3 pick ADD, SUB and MULTI,
     * and any other remainder gives DIV, so type 5 gives ADD and 8 gives DIV. Kotlin's % keeps the
     * sign, so a negative type such as -1 also gives DIV.
     */
    val cardType get() = when(type % 4) {
        1 -> CardType.ADD
        2 -> CardType.SUB
        3 -> CardType.MULTI
        else -> CardType.DIV
    }

    /**
     * Each style bundles drawable ids with background and divider colors as hex strings.
     */
    enum class CardType(
        @DrawableRes val iconRes: Int,
        @DrawableRes val arrowBackRes: Int,
        val bgColor: String,
        val dividerColor: String,
        @DrawableRes val bgRes: Int
    ) {
        ADD(
            iconRes = R.drawable.icon_vertical_add,
            arrowBackRes = R.drawable.exercise_list3_icon_arrow_green,
            bgColor = "#91D43C",
            dividerColor = "#E5ECDE",
            bgRes = R.drawable.exercise_list_bg_green
        ),
        SUB(
            iconRes = R.drawable.icon_vertical_sub,
            arrowBackRes = R.drawable.exercise_list3_icon_arrow_orange,
            bgColor = "#FCA313",
            dividerColor = "#EFE6D9",
            bgRes = R.drawable.exercise_list_bg_orange
        ),
        MULTI(
            iconRes = R.drawable.icon_vertical_multi,
            arrowBackRes = R.drawable.exercise_list3_icon_arrow_blue,
            bgColor = "#19C8FF",
            dividerColor = "#DAEAF0",
            bgRes = R.drawable.exercise_list_bg_blue
        ),
        DIV(
            iconRes = R.drawable.icon_vertical_div,
            arrowBackRes = R.drawable.exercise_list3_icon_arrow_purple,
            bgColor = "#8077FF",
            dividerColor = "#E3E2F0",
            bgRes = R.drawable.exercise_list_bg_purple
        )
    }

}
