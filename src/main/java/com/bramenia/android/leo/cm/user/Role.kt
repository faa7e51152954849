/*
 * Mirrors Grade for the user's role: each entry pairs a stored id with a resource label, and
 * fromId maps ids back, with UNSET at -1.
 */
package com.bramenia.android.leo.cm.user

import app.res2.StringResourceIds

/**
 * 【描述】角色
 *
 */
enum class Role(val id: Int, val desc: String) {
    UNSET(-1, ""),
    STUDENT(0, getString2(StringResourceIds.fill_in_information_student)),
    TEACHER(2, getString2(StringResourceIds.fill_in_information_teacher)),
    PARENT(1, getString2(StringResourceIds.fill_in_information_parent));


    companion object {
        /**
         *
         * @param id roleId
         */
        fun fromId(id: Int?): Role {
            for (role in values()) {
                // A null id or an unmatched one, such as 3, gives UNSET.
                if (id != null && role.id == id) {
                    return role
                }
            }
            return UNSET
        }
    }

}
