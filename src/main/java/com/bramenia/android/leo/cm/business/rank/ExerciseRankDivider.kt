/*
 * Marker type that adds no fields or behaviour of its own to BaseData.
 */
package com.bramenia.android.leo.cm.business.rank

import com.bramenia.android.vgo.data.BaseData

class ExerciseRankDivider : BaseData()
