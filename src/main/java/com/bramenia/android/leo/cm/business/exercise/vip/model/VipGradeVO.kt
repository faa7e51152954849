package com.bramenia.android.leo.cm.business.exercise.vip.model

import com.bramenia.android.vgo.data.BaseData

/**
 * 年级列表 vo
 */
data class VipGradeVO(
    val gradeList: List<Int>
) : BaseData()
