/*
 * Names one unit by id; exerciseType is a var, so it can be reassigned after creation.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.data

import com.bramenia.android.vgo.data.BaseData

data class VerticalUnit(
    var exerciseType: Int,
    val id: Long,
    val name: String
) : BaseData()
