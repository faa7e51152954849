/*
 * Uploads a finished oral exercise batch and builds result-page rows and share-page rows from the
 * batch the server returns. submitExercise accepts only an ExerciseBatchVO and runs the upload
 * through a page helper tied to listState. Its success callback calls showBatch, which saves the
 * batch in exerciseBatch and publishes its rows, and then posts an upload result that asks for the
 * VIP tip. buildResultItems reads the saved batch later, so before a successful upload it hands
 * buildShareList an empty list. Both row lists gather every oral question of the batch into one
 * OralResult via collectOralResult.
 */
package com.bramenia.android.leo.cm.business.exercise.result.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res2.StringResourceIds
import app.resources.getFormattedString
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseVO
import com.bramenia.android.leo.cm.business.exercise.oral.OralQuestionVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.OralResult
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.vgo.data.BaseData

class VipOralResultViewModel : ViewModel(), ExerciseResultState {
    override var exerciseBatch: ExerciseBatchVO? = null
    /**
     * Not set anywhere in this class; the page helper created in submitExercise receives it, and
     * stateLiveData returns this same object.
     */
    val listState = MutableLiveData<EmptyState>()
    val resultList = MutableLiveData<List<BaseData>>()
    private val uploadResult = MutableLiveData<UploadSuccessResult>()
    override fun submitExercise(exerciseVO: Any) {
        // Arguments of any other type are dropped silently, with no request and no state change.
        if (exerciseVO is ExerciseBatchVO) {
            viewModelScope.createPageHelper<ExerciseBatchVO>(listState).launchPageHelper {
                request {
                    ExerciseApi.exerciseService.uploadVipResult(exerciseVO)
                }
                onSuccess {
                    // Ordering matters here: the batch and rows are in place before the upload
                    // result reaches its observers, which may then call buildResultItems.
                    showBatch(it)
                    uploadResult.setValue(UploadSuccessResult(showVipResultTip = true))
                }
            }
        }
    }

    override val stateLiveData: LiveData<EmptyState> get() {
        return listState
    }

    override val itemsLiveData: LiveData<List<BaseData>> get() {
        return resultList
    }

    override fun setTimestamp(timestamp: Long) {
        TODO("Not yet implemented")
    }

    /**
     * Share-page variant of the rows: the header takes the batch's isPassed flag, and the divider
     * gets an explicit 10 dp height where showBatch relies on the builder's default.
     */
    override fun buildResultItems(): List<BaseData> {
        val resultItems = mutableListOf<BaseData>()
        exerciseBatch?.apply {
            resultItems.add(
                ExerciseResultBuilder.createResultHeader(
                    score,
                    isPassed
                )
            )
            resultItems.add(ExerciseResultBuilder.createTitleItem(resultName))
            resultItems.add(
                ExerciseResultBuilder.createTitleItem(
                    getFormattedString(StringResourceIds.practice_stage_number,
                        missionNumber.toString()
                    )
                )
            )
            resultItems.add(ExerciseResultBuilder.createTimeItem(updatedTime))
            resultItems.add(ExerciseResultDesc(correctCnt, costTime))
            resultItems.add(ExerciseResultBuilder.createBookImage())
            resultItems.add(collectOralResult(exerciseVOList))
            resultItems.add(ExerciseResultBuilder.createWhiteDivider(dpToPx(10)))
        }
        return ExerciseResultBuilder.buildShareList(resultItems)
    }

    override val uploadResultLiveData: LiveData<UploadSuccessResult> get() {
        return uploadResult
    }

    private fun showBatch(batch: ExerciseBatchVO) {
        // Saved before building rows so that later calls to buildResultItems work from the
        // server's returned batch.
        exerciseBatch = batch
        val batchList = mutableListOf<BaseData>()
        // The header's second argument is always true here, while buildResultItems uses isPassed.
        batchList.add(
            ExerciseResultHeader(
                batch.score,
                true
            )
        )
        batchList.add(ExerciseResultBuilder.createTitleItem(batch.resultName))
        batchList.add(
            ExerciseResultBuilder.createTitleItem(
                getFormattedString(StringResourceIds.practice_stage_number,
                    batch.missionNumber.toString()
                )
            )
        )
        batchList.add(ExerciseResultBuilder.createTimeItem(batch.updatedTime))
        batchList.add(
            ExerciseResultDesc(
                batch.correctCnt,
                batch.costTime
            )
        )
        batchList.add(ExerciseResultBuilder.createBookImage())
        batchList.add(collectOralResult(batch.exerciseVOList))
        batchList.add(ExerciseResultBuilder.createWhiteDivider())
        // One assignment publishes all rows together, so observers never see a partial list.
        resultList.value = batchList
    }

    /**
     * Flattens the questions of every OralExerciseVO in the list, keeping exercise order and then
     * question order: exercises holding 3 and 2 questions give 5. A null list, exercises of other
     * kinds, and null question lists contribute nothing, so the OralResult may be empty but is
     * never skipped.
     */
    private fun collectOralResult(list: List<ExerciseVO<*>>?): OralResult {
        val questions = mutableListOf<OralQuestionVO>()
        list?.filterIsInstance<OralExerciseVO>()?.forEach {
            // The elvis fallback lets an exercise with null questions be passed over instead of
            // failing.
            questions.addAll(it.questions ?: emptyList())
        }
        return OralResult(questions)
    }
}
