package com.bramenia.android.leo.cm.business.exercise.hundred.history

import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import com.bramenia.android.vgo.data.BaseData

/**
 * 做错的题目
 */
data class HundredWrongListVO(
    val wrongList: List<HundredTablesQuestionVO>
) : BaseData()
