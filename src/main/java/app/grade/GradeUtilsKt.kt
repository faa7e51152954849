package app.grade

import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

/**
 * 是否是中学用户
 */
val CMUserDelegate.isSecondaryGrade: Boolean
    get() = grade in listOf(
            Grade._7.id,
            Grade._8.id,
            Grade._9.id,
            Grade._10.id,
            Grade._11.id,
            Grade._12.id
    )
