/*
 * Loads a challenge's detail and its preview exercise, builds list items from both, and publishes
 * the result as one immutable state object in LiveData. dispatch is the only entry point for
 * actions, and the constructor dispatches Load, so fetching starts as soon as the ViewModel
 * exists. The two requests run one after the other, and if either fails the whole page switches to
 * the error state.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.vgo.data.BaseData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.setState

/**
 * The challenge preview page (for the creator): the challenge (challenge/home) and its questions with
 * their answers (challenge/preview), listed as the result pages list them.
 */
class ChallengePreviewViewModel(private val challengeId: Long) : ViewModel() {

    /**
     * Starts from a default ChallengePreviewState. Every update goes through setState with copy,
     * so fields an update does not name keep their current values.
     */
    private val mutableState = MutableLiveData(ChallengePreviewState())
    val state: LiveData<ChallengePreviewState> = mutableState.asLiveData()

    init {
        dispatch(ChallengePreviewAction.Load)
    }

    fun dispatch(action: ChallengePreviewAction) {
        when (action) {
            is ChallengePreviewAction.Load -> fetchData()
        }
    }

    private fun fetchData() {
        viewModelScope.launch {
            flow {
                // The detail request comes first because its knowledgePointName becomes the title
                // item. If it throws, the preview request is never made.
                val challengeVo = ExerciseApi.exerciseService.getChallengeDetail(challengeId)
                val exerciseVO = ExerciseApi.exerciseService.previewChallenge(challengeId)
                // The third value is true when questions is null or empty, and it is handed to
                // EmptyState.Success.
                emit(Triple(challengeVo, buildPreviewItems(challengeVo, exerciseVO), exerciseVO.questions.isNullOrEmpty()))
            }.onStart {
                // Runs before the flow body, so every Load, including a retry after an error,
                // shows the loading state first.
                mutableState.setState { copy(pageState = EmptyState.Loading) }
            }.onEach { (challengeVo, items, noQuestions) ->
                mutableState.setState {
                    copy(challengeVo = challengeVo, previewData = items, pageState = EmptyState.Success(noQuestions))
                }
            }.catchFlowInApp { exception ->
                mutableState.setState { copy(pageState = EmptyState.Error(exception)) }
            }.collect()
        }
    }

    /** Title (the knowledge point), the book image, the questions, then a closing white divider. */
    private fun buildPreviewItems(challengeVo: ExerciseChallengeVO, exerciseVO: ExerciseVO<*>): List<BaseData> {
        val items = mutableListOf<BaseData>()
        items += ExerciseResultBuilder.createTitleItem(challengeVo.knowledgePointName)
        items += ExerciseResultBuilder.createBookImage()
        // Appends into items in place, after the title and the book image, so the closing divider
        // added next always comes last.
        ExerciseResultBuilder.appendExerciseResults(exerciseVO, items)
        items += ExerciseResultBuilder.createWhiteDivider()
        return items
    }
}
