/*
 * Loads one challenge's detail and turns it into screen state and rank dialog events. On creation
 * the view model puts the id into the state and dispatches the empty action, which runs fetchData.
 * The fetch moves the page state through loading, then success or error, and sends a dialog event
 * for each result. The rank dialog opens only the first time a challenge with more than one
 * ranking entry arrives, tracked by ids kept in CheckMathDataStore.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent
import livedata.setState

class ChallengeRankViewModel(val mChallengeId: Long) : ViewModel() {

    /**
     * Set from each fetched result and null until the first fetch succeeds.
     */
    var challenge: ExerciseChallengeVO? = null
        private set

    private val stateLiveData = MutableLiveData(ChallengeRankState())
    val state: LiveData<ChallengeRankState> = stateLiveData.asLiveData()

    private val itemsChannel = EventLiveData<DialogEvent>()
    val rankItems: LiveData<List<DialogEvent>> = itemsChannel.asLiveData()

    init {
        // Runs before dispatch, so the id is in the state before the first fetch starts.
        stateLiveData.setState { copy(challengeId = this@ChallengeRankViewModel.mChallengeId) }
        dispatch(ChallengeRankState2.Empty)
    }

    fun dispatch(viewAction: ChallengeRankState2) {
        when (viewAction) {
            is ChallengeRankState2.Empty -> {
                fetchData()
            }
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            flow {
                emit(ExerciseApi.exerciseService.getChallengeDetail(mChallengeId))
            }.onStart {
                // Set when collection begins, before the request runs.
                stateLiveData.setState { copy(pageState = EmptyState.Loading) }
            }.onEach {
                stateLiveData.setState { copy(challengeVo = it, pageState = EmptyState.Success(false)) }
                challenge = it
                val rankingVOList = it.rankingVOList

                // With no ranking entries the dialog is hidden and the seen-id list is left alone.
                if (rankingVOList.isNullOrEmpty()) {
                    itemsChannel.setEvent(DialogEvent.Hide)
                    return@onEach
                }

                if (rankingVOList.size > 1
                    && CheckMathDataStore.challengeRankAnimaIdList.contains(it.id).not()
                ) {
                    // Remember this challenge so its rank animation plays only once; keeps the latest 100 ids
                    val list = java.util.ArrayList<Long>()
                    CheckMathDataStore.challengeRankAnimaIdList.apply {
                        // Copies the stored ids from index size - 100 to the end, so 150 stored
                        // ids give range 50 until 150 and 30 give 0 until 30; after the add the
                        // list can hold 101 ids.
                        list.addAll(subList(if (size - 100 < 0) 0 else size - 100, if (size <= 0) 0 else size))
                    }
                    list.add(it.id)
                    CheckMathDataStore.challengeRankAnimaIdList = list
                    itemsChannel.setEvent(DialogEvent.Show)
                    // The dialog stays up for 4 seconds before AnimationEnd(true) is sent; this
                    // suspends the launched coroutine, so it stops if viewModelScope is cancelled.
                    delay(4000)
                    itemsChannel.setEvent(DialogEvent.AnimationEnd(true))
                } else {
                    // A single ranking entry or an already seen challenge gets AnimationEnd(false)
                    // at once.
                    itemsChannel.setEvent(DialogEvent.AnimationEnd(false))
                }
            }.catchFlowInApp { exception ->
                stateLiveData.setState { copy(pageState = EmptyState.Error(exception = exception)) }
            }.collect()
        }
    }
}
