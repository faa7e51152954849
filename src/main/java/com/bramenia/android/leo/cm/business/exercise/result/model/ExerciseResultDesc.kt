/*
 * Holds an exercise result's optional right count and time, both null by default.
 */
package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.vgo.data.BaseData

data class ExerciseResultDesc(val rightCount: Int? = null, val costTime: Long? = null) : BaseData()
