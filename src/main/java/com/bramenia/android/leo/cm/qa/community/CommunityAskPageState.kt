/*
 * Holds the chosen grade and subject, and the published id (-1 before success).
 */
package com.bramenia.android.leo.cm.qa.community

import com.bramenia.android.vgo.data.BaseData

data class CommunityAskPageState(
    val gradeSubject: GradeSubject = GradeSubject(),
    val publishSuccessId: Long = -1,
) : BaseData()
