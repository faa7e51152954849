package com.bramenia.android.leo.cm.business.exercise.repo

import com.bramenia.android.vgo.data.BaseData

/**
 * Summary values copied onto an exercise when its result is built.
 */
class ExerciseExtraInfo(
    val questionCnt: Int,
    val correctCnt: Int,
    val costTime: Long,
    val updatedTime: Long
): BaseData()
