/*
 * Uploads a finished VIP vertical exercise batch and turns the server's reply into result-screen
 * items. submitExercise runs the upload through a page helper that reports progress into
 * stateLiveData. On success it stores the returned batch, then publishes its item list and an
 * upload result asking for the VIP tip. buildResultItems later rebuilds a similar list from the
 * stored batch for sharing.
 */
package com.bramenia.android.leo.cm.business.exercise.result.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exercise.ExerciseResult
import app.resources.getFormattedString
import app.res2.StringResourceIds
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalQuestionVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.model.VerticalResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.vgo.data.BaseData

class VipVerticalResultViewModel : ViewModel(), ExerciseResultState {
    /**
     * Holds the batch returned by the last successful upload and is exposed read-only as
     * exerciseBatch; it stays null until an upload succeeds.
     */
    private var currentBatch: ExerciseBatchVO? = null

    private val statusLiveData = MutableLiveData<EmptyState>()
    private val mutableItemsLiveData = MutableLiveData<List<BaseData>>()
    private val mutableUploadResultLiveData = MutableLiveData<UploadSuccessResult>()

    override val stateLiveData: LiveData<EmptyState>
        get() = statusLiveData

    override val itemsLiveData: LiveData<List<BaseData>>
        get() = mutableItemsLiveData

    override val uploadResultLiveData: LiveData<UploadSuccessResult>
        get() = mutableUploadResultLiveData

    override val exerciseBatch: ExerciseResult?
        get() = currentBatch

    override fun setTimestamp(timestamp: Long) {
        TODO("Not yet implemented")
    }

    override fun submitExercise(exerciseVO: Any) {
        // Other payload types return at once, so nothing is posted to any LiveData for them.
        if (exerciseVO !is ExerciseBatchVO) return
        // The helper is bound to statusLiveData, so this request's loading and failure states
        // surface through stateLiveData.
        val helper = viewModelScope.createPageHelper<ExerciseBatchVO>(statusLiveData)
        helper.launchPageHelper {
            request {
                ExerciseApi.exerciseService.uploadVipResult(exerciseVO)
            }
            // Items are published before the upload result, so an observer of the upload result
            // already finds the stored batch and the item list.
            onSuccess { result ->
                updateResult(result)
                mutableUploadResultLiveData.value = UploadSuccessResult(showVipResultTip = true)
            }
        }
    }

    /**
     * Overrides the interface default: it rebuilds from currentBatch instead of copying
     * itemsLiveData, takes the pass flag from the batch and sizes the divider with dpToPx(10).
     */
    override fun buildResultItems(): List<BaseData> {
        val items = arrayListOf<BaseData>()
        // Before any upload succeeds there is no batch, so the share list is built from an empty
        // list.
        val batch = currentBatch ?: return ExerciseResultBuilder.buildShareList(items)
        items.addAll(
            listOf(
                ExerciseResultBuilder.createResultHeader(batch.score, batch.isPassed),
                ExerciseResultBuilder.createTitleItem(batch.resultName),
                ExerciseResultBuilder.createTitleItem(getFormattedString(StringResourceIds.practice_stage_number, batch.missionNumber.toString())),
                ExerciseResultBuilder.createTimeItem(batch.updatedTime),
                ExerciseResultDesc(batch.correctCnt, batch.costTime),
                ExerciseResultBuilder.createBookImage(),
                batch.exerciseVOList.buildVerticalResult(),
                ExerciseResultBuilder.createWhiteDivider(dpToPx(10))
            )
        )
        return ExerciseResultBuilder.buildShareList(items)
    }

    /**
     * Stores the batch first so exerciseBatch and buildResultItems see it, then posts items in
     * display order: header, result name, stage number, time, description, book image, questions
     * and divider.
     */
    private fun updateResult(vo: ExerciseBatchVO) {
        currentBatch = vo
        val items = arrayListOf<BaseData>()
        // The header here always gets true as its second argument, while buildResultItems passes
        // batch.isPassed.
        items.add(ExerciseResultHeader(vo.score, true))
        items.add(ExerciseResultBuilder.createTitleItem(vo.resultName))
        items.add(ExerciseResultBuilder.createTitleItem(getFormattedString(StringResourceIds.practice_stage_number, vo.missionNumber.toString())))
        items.add(ExerciseResultBuilder.createTimeItem(vo.updatedTime))
        items.add(ExerciseResultDesc(vo.correctCnt, vo.costTime))
        items.add(ExerciseResultBuilder.createBookImage())

        items.add(vo.exerciseVOList.buildVerticalResult())
        items.add(ExerciseResultBuilder.createWhiteDivider())
        mutableItemsLiveData.value = items
    }

    /**
     * Collects the questions of all vertical exercises into one result item.
     */
    private fun List<ExerciseVO<*>>?.buildVerticalResult(): VerticalResult {
        // A null receiver, a list with no VerticalExerciseVO, or exercises whose questions are
        // null all yield an empty VerticalResult; questions keep their exercises' order.
        val questions = arrayListOf<VerticalQuestionVO>()
        this?.filterIsInstance<VerticalExerciseVO>()?.forEach { exerciseVO ->
            val sampleQuestions = exerciseVO.questions ?: emptyList()
            questions.addAll(sampleQuestions)
        }
        return VerticalResult(questions)
    }
}
