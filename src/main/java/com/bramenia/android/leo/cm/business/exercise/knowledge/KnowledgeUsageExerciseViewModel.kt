/*
 * Loads a mission's exercise data and exposes values derived from it. loadData requests the
 * MissionExerciseVO through a page helper that reports progress to loadState and stores the result
 * in missionExerciseData. The three getters read that stored value, so they return null until a
 * load succeeds. parseExerciseBatch separately parses a JSON string and returns its
 * exerciseBatchVO, or null when the parsed object or its batch is null.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.repo.MissionExerciseVO
import app.exercise.ExerciseResult
import app.json.MoshiJsonParser

class KnowledgeUsageExerciseViewModel : ViewModel() {
    val loadState = MutableLiveData<EmptyState>()
    val missionExerciseData = MutableLiveData<MissionExerciseVO?>()

    fun parseExerciseBatch(data: String): ExerciseResult? {
        val missionVO = MoshiJsonParser.fromJson2(data, MissionExerciseVO::class.java)
        val exerciseVO = missionVO?.exerciseBatchVO
        return exerciseVO
    }

    fun loadData(missionId: Long) {
        viewModelScope.createPageHelper<MissionExerciseVO>(loadState).launchPageHelper {
            request { ExerciseApi.exerciseService.getMissionExerciseVO(missionId) }
            onSuccess {
                missionExerciseData.value = it
            }
        }
    }

    val missionExerciseId: Long?
        get() = missionExerciseData.value?.exerciseBatchVO?.missionExerciseId

    val knowledgePointIds: List<Int>?
        get() = missionExerciseData.value?.exerciseBatchVO?.exerciseVOList?.map { it.knowledgePointId }

    /**
     * Only KnowledgeUsageExerciseVO entries count. For example, question types [1,2] and [2,3]
     * give [1,2,3], and an exercise with null questions adds nothing.
     */
    val questionTypeGroups: List<Int>?
        get() = missionExerciseData.value?.exerciseBatchVO?.exerciseVOList?.filterIsInstance<KnowledgeUsageExerciseVO>()
            ?.map { vo -> vo.questions?.map { q -> q.type } ?: emptyList() }
            ?.flatten()
            ?.distinct()
}
