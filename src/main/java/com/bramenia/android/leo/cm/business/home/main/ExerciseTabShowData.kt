package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

/**
 * 练习Tab 是否展示
 */
data class ExerciseTabShowData(
    val isShow: Boolean
): BaseData()
