/*
 * Loads a knowledge point ranking list from fragment arguments. A JSON string stored there is
 * parsed first and returned when it is valid, unless a refresh is forced. Otherwise the list is
 * fetched from the exercise service.
 */
package com.bramenia.android.leo.cm.business.rank

import android.os.Bundle
import app.json.GsonJsonParser
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType

class KnowledgeRankRepository(
    private val arguments: Bundle?
) : RankDataSource {

    override suspend fun fetchRankList(forceUpdate: Boolean): ExerciseRankingListVO? {
        val bundle = arguments!!
        val json = bundle.getString("json_string")
        val cachedData = GsonJsonParser.fromJson2(json, ExerciseRankingListVO::class.java)
        // 首先检查是否存在缓存数据+是否强制刷新
        // 若未强制刷新且缓存有数据，直接返回缓存
        if (!forceUpdate && cachedData?.isValid() == true) {
            return cachedData
        }
        // Bundle.getLong yields 0 when keypoint_id is missing, and a missing exercise type falls
        // back to VERTICAL.
        return ExerciseApi.exerciseService.getKnowledgeRank(
            bundle.getLong("keypoint_id"),
            (bundle.getSerializable("exercise_type") as? ExerciseType)?.type
                ?: ExerciseType.VERTICAL.type
        )
    }
}
