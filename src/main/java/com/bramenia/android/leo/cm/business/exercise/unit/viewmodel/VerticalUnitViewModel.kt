/*
 * Holds a unit's knowledge points for a paged list and picks a point to jump to once they load.
 * fetchData requests the unit's knowledge through a page helper built with the shared empty-state
 * LiveData. On success it publishes the list and then a jump target that pairs the caller's action
 * with the matching point. The list and empty state reach the UI through the PagingDataSource
 * overrides, and the jump target is exposed as mutable LiveData. getExample fetches challenge
 * examples on its own and reports through callbacks rather than LiveData.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.PagingDataSource
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExample
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalKnowledgePoint
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalUnitKnowledge
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VerticalUnitViewModel : ViewModel(), PagingDataSource<VerticalKnowledgePoint> {
    private val state = MutableLiveData<EmptyState>()
    private val knowledgePoints = MutableLiveData<List<VerticalKnowledgePoint>>()
    /**
     * The second value is null when no loaded point has the requested id.
     */
    private val jumpTarget = MutableLiveData<Pair<UnitAction?, VerticalKnowledgePoint?>>()

    fun fetchData(unitId: Long, jumpKeyPointId: Long?, action: UnitAction?) {
        viewModelScope.createPageHelper<VerticalUnitKnowledge>(state).launchPageHelper {
            request {
                ExerciseApi.exerciseService.getVerticalUnitKnowledge(unitId)
            }
            onSuccess {
                // Set before jumpTarget, so a jump observer already sees the point in the list.
                knowledgePoints.value = it.knowledgePoints
                // Pair the action with the point to jump to, or null when no point matches
                jumpTarget.value = Pair(action, it.knowledgePoints.find { it.id == jumpKeyPointId })
            }
        }
    }

    override fun getEmptyState(): LiveData<EmptyState> {
        return state
    }

    override fun getDataList(): LiveData<List<VerticalKnowledgePoint>> {
        return knowledgePoints
    }

    fun getJumpTarget(): MutableLiveData<Pair<UnitAction?, VerticalKnowledgePoint?>> {
        return jumpTarget
    }

    fun getExample(
        id: Long,
        type: Int,
        onSuccess: (ChallengeExample) -> Unit,
        onError: () -> Unit,
    ) {
        // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            (flow {
                val data = ExerciseApi.exerciseService.getChallengeExamples(id, type)
                emit(data)
            }
                .onEach {
                    onSuccess(it)
                }
                .catchFlowInApp { onError() }).collect()
        }
    }


}
