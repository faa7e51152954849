/*
 * Wraps a list of VerticalCard entries, each styled by its own type.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.data

import com.bramenia.android.vgo.data.BaseData

data class VerticalExerciseCards(
    val exerciseCards: List<VerticalCard>
) : BaseData()
