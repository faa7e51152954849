/*
 * Lists the exercise kinds, each with a numeric type, a display name and a frogType; the names
 * come from string resources, resolved once when the enum is first loaded.
 */
package com.bramenia.android.leo.cm.business.exercise

import app.resources.getString
import app.res2.StringResourceIds

enum class ExerciseType(val type: Int, val displayName: String, val frogType: Int) {
    /**
     * 竖式计算
     */
    VERTICAL(
        1, getString(StringResourceIds.practice_vertical_calculation), 1
    ),

    /**
     * 口算训练
     */
    ORAL(
        2, getString(StringResourceIds.practice_Mental_Calculation), 2
    ),

    /**
     * 百格乘法（5格）
     */
    HUNDRED_FIVE(
        3, getString(StringResourceIds.hundred_grid_grid_calculation100), 3
    ),

    /**
     * 百格乘法（10格）
     */
    HUNDRED_TEN(
        4, getString(StringResourceIds.hundred_grid_grid_calculation100), 4
    ),

    /**
     * 知识应用训练
     */
    KNOWLEDGE_USAGE(
        5, "", 5
    ),

    /**
     * 单位换算
     */
    UNIT_CONVERSION(
        6, getString(StringResourceIds.practice_Mental_Calculation), 6
    );

    companion object {
        fun findByType(type: Int?): ExerciseType? {
            // Linear search by type; a null or unknown type returns null.
            return values().find { it.type == type }
        }
    }
}
