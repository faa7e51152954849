/*
 * Pairs one grade with one subject, defaulting to Grade._5 and Subject.MATH.
 */
package com.bramenia.android.leo.cm.qa.community

import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.vgo.data.BaseData

data class GradeSubject(
    val grade: Grade = Grade._5,
    val subject: Subject = Subject.MATH
): BaseData()
