/*
 * Carries an outline's name, its statistics and its ranking data, which is nullable, so readers
 * must handle its absence.
 */
package com.bramenia.android.leo.cm.business.exercise.history.model

import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO
import com.bramenia.android.vgo.data.BaseData

data class VerticalHistorySummary(
    /** 提纲名称*/
    val name: String,
    /** 提纲统计数据*/
    val data: HistorySummaryVO,
    /** 排行榜数据*/
    val exerciseRankingListVO: ExerciseRankingListVO?,
) : BaseData()
