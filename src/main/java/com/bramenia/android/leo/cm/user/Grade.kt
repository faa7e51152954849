/*
 * Lists grade choices, each with a stored numeric id and a label from string resources, and maps
 * stored ids back to entries with fromId. Labels are read once, when the enum first loads, so
 * AppContextHolder must already hold a context by then.
 */
package com.bramenia.android.leo.cm.user

import app.res2.StringResourceIds

/**
 * 【描述】年级
 *
 */
enum class Grade(val id: Int, val desc: String) {
    UNSET(0, ""),
    /**
     * Ids do not follow declaration order: PRE is 100 and _7 to _12 use 201 to 303, so an id of 7
     * matches no entry.
     */
    PRE(100, getString2(StringResourceIds.fill_in_information_preschool)),  // 学前
    _1(1, getString2(StringResourceIds.fill_in_information_1st)),            // 一年级
    _2(2, getString2(StringResourceIds.fill_in_information_2nd)),
    _3(3, getString2(StringResourceIds.fill_in_information_3sd)),
    _4(4, getString2(StringResourceIds.fill_in_information_4th)),
    _5(5, getString2(StringResourceIds.fill_in_information_5th)),
    _6(6, getString2(StringResourceIds.fill_in_information_6th)),
    _7(201, getString2(StringResourceIds.fill_in_information_7th)),
    _8(202, getString2(StringResourceIds.fill_in_information_8th)),
    _9(203, getString2(StringResourceIds.fill_in_information_9th)),
    _10(301, getString2(StringResourceIds.fill_in_information_10th)),
    _11(302, getString2(StringResourceIds.fill_in_information_11th)),
    _12(303, getString2(StringResourceIds.fill_in_information_12th)),
    OTHER(999, getString2(StringResourceIds.fill_in_information_other));

    companion object {
        /**
         *
         * @param id gradeId
         */
        fun fromId(id: Int?): Grade {
            for (grade in values()) {
                // A null id or an unmatched one falls through to UNSET, the same result as a
                // stored 0.
                if (id != null && grade.id == id) {
                    return grade
                }
            }
            return UNSET
        }
    }
}
