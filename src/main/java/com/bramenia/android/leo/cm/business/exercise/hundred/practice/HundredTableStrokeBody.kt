/*
 * Request body that carries a stroke stream, with an upload path prefix that defaults to the
 * handwriting folder.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.practice

import com.bramenia.android.vgo.data.BaseData

data class HundredTableStrokeBody(
    val stream: String,
    val pathPrefix: String = "hundred_tables/handwriting/"
) : BaseData()
