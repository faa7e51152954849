/*
 * Data item that wraps a single VideoVO as a BaseData.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import com.bramenia.android.leo.cm.data.VideoVO
import com.bramenia.android.vgo.data.BaseData

data class QuestionVideo(
    val videoVO: VideoVO,
): BaseData()
