/*
 * Selectable subjects, each with a numeric id and a label that is fetched once when the enum is
 * initialized.
 */
package com.bramenia.android.leo.cm.qa.community

import app.res2.StringResourceIds
import app.resources.getString

enum class Subject(val id: Int, val displayName: String) {
    MATH(1, getString(StringResourceIds.community_math)),
    OTHER(2, getString(StringResourceIds.community_other_subj))
}
