/*
 * Turns an oral exercise into an ordered list of result-page items and exposes it, plus a page
 * state and an upload flag, through LiveData. submitExercise and setTimestamp each launch a
 * request through a page helper bound to the shared state LiveData. On success both pass the
 * resulting OralExerciseVO to bindResult, which caches it as exerciseBatch and publishes the
 * items. Only submitExercise also emits the upload-success flag.
 */
package com.bramenia.android.leo.cm.business.exercise.result.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.OralResult
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.data.BaseData

class OralResultViewModel : ViewModel(), ExerciseResultState {

    /**
     * Handed to every page helper this class creates, so both requests report their page state
     * here.
     */
    private val state = MutableLiveData<EmptyState>()
    private val items = MutableLiveData<List<BaseData>>()
    private val uploadSuccessResult = MutableLiveData<UploadSuccessResult>()
    /**
     * Set only in bindResult, so it stays null until a request succeeds.
     */
    private var oralExercise: OralExerciseVO? = null

    override val stateLiveData: LiveData<EmptyState> = state

    override val itemsLiveData: LiveData<List<BaseData>> = items

    override val uploadResultLiveData: LiveData<UploadSuccessResult> = uploadSuccessResult

    override val exerciseBatch: ExerciseVO<*>?
        get() = oralExercise

    /**
     * Arguments that are not an OralExerciseVO are ignored, with no request and no state change.
     */
    override fun submitExercise(exerciseVO: Any) {
        if (exerciseVO is OralExerciseVO) {
            val pageHelper = viewModelScope.createPageHelper<OralExerciseVO>(state)
            pageHelper.launchPageHelper {
                request {
                    // Without a login the score is computed locally instead of being uploaded.
                    if(!CMUserDelegate.DEFAULT.isLogin) {
                        // Writes the score into the passed object, so the same instance carries it
                        // into bindResult.
                        exerciseVO.score = ExerciseResultBuilder.calculateScoreLevel(exerciseVO.questionCnt, exerciseVO.correctCnt)
                        // In the logged-out branch the input object itself becomes the request
                        // result.
                        exerciseVO
                    } else {
                        // When logged in, bindResult shows the object the server returns, not the
                        // input.
                        ExerciseApi.exerciseService
                            .uploadOralResult(exerciseVO.id, exerciseVO)
                    }
                }
                onSuccess {
                    bindResult(it)
                    // Set after bindResult, so the items are already published when observers see
                    // the upload flag.
                    uploadSuccessResult.value = UploadSuccessResult(true)
                }
            }
        }
    }

    /**
     * Takes an exercise id and loads the stored oral result for it; unlike submitExercise it never
     * emits the upload flag.
     */
    override fun setTimestamp(exerciseId: Long) {
        val pageHelper = viewModelScope.createPageHelper<OralExerciseVO>(state)
        pageHelper.launchPageHelper {
            request {
                ExerciseApi.exerciseService.getOralResult(exerciseId)
            }
            onSuccess {
                bindResult(it)
            }
        }
    }
    /**
     * Items are added in display order: header with score, title, time, correct count with cost
     * time, book image, questions, divider. A null knowledge point name becomes an empty string
     * and null questions an empty list.
     */
    private fun bindResult(oralVO: OralExerciseVO) {
        oralExercise = oralVO
        val resultItems = ArrayList<BaseData>()
        resultItems.add(ExerciseResultHeader(oralVO.score))
        resultItems.add(
            ExerciseResultBuilder.createTitleItem(
                oralVO.knowledgePointName.orEmpty()
            ))
        resultItems.add(
            ExerciseResultBuilder.createTimeItem(
                oralVO.updatedTime
            ))
        resultItems.add(
            ExerciseResultDesc(
                oralVO.correctCnt,
                oralVO.costTime
            ))
        resultItems.add(ExerciseResultBuilder.createBookImage())
        resultItems.add(OralResult(oralVO.questions.orEmpty()))
        resultItems.add(ExerciseResultBuilder.createWhiteDivider())
        // Replaces the whole list on each call rather than appending.
        items.value = resultItems
    }
}
