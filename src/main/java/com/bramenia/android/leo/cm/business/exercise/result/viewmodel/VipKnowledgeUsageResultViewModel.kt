/*
 * Uploads a finished knowledge-usage exercise batch and turns the batch the server returns into
 * result-page rows, plus a separate list for the share page. submitExercise runs the upload
 * through a page helper bound to listState. On success, showBatch stores the returned batch in
 * exerciseBatch and publishes its rows to resultList, and only then is an upload result posted
 * that asks for the VIP tip. buildResultItems and subRuleTypeList both read exerciseBatch, so they
 * reflect the server's batch only after that success. Observers reach the state, rows and upload
 * result through the read-only LiveData properties.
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
import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageExerciseVO
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.KnowledgeUsageList
import com.bramenia.android.leo.cm.business.exercise.result.model.KnowledgeUsageShare
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.vgo.data.BaseData

class VipKnowledgeUsageResultViewModel : ViewModel(), ExerciseResultState {
    override var exerciseBatch: ExerciseBatchVO? = null
    /**
     * This class never writes this value itself. It is handed to the page helper in
     * submitExercise, and stateLiveData exposes the same object.
     */
    val listState = MutableLiveData<EmptyState>()
    val resultList = MutableLiveData<List<BaseData>>()
    private val uploadResult = MutableLiveData<UploadSuccessResult>()

    // Question types of all knowledge-usage exercises in the current batch
    val subRuleTypeList: Set<Int> by lazy {
        // Being lazy, the set is built once at first read and then cached, so if it is read before
        // exerciseBatch is set it stays empty. Because it is a set, repeated types collapse:
        // question types 2, 5, 2 give {2, 5}. Exercises of other kinds and null question lists add
        // nothing.
        mutableSetOf<Int>().apply {
            exerciseBatch?.exerciseVOList?.filterIsInstance<KnowledgeUsageExerciseVO>()?.forEach {
                it.questions?.onEach {
                    add(it.type)
                }
            }
        }
    }

    override fun submitExercise(exerciseVO: Any) {
        // Any other argument type is ignored: no request is made and no state changes.
        if (exerciseVO is ExerciseBatchVO) {
            viewModelScope.createPageHelper<ExerciseBatchVO>(listState).launchPageHelper {
                request {
                    ExerciseApi.exerciseService.uploadVipResult(exerciseVO)
                }
                onSuccess {
                    // showBatch runs before the upload result is posted, so anything reacting to
                    // that result already sees exerciseBatch set and the rows published.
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
     * Builds the share-page rows from the stored batch; with no batch, an empty list goes to
     * buildShareList. Unlike showBatch, the header uses the batch's isPassed flag, there is no
     * ExerciseResultDesc row, KnowledgeUsageShare takes the place of the full KnowledgeUsageList,
     * and the divider gets an explicit 10 dp height.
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
            resultItems.add(ExerciseResultBuilder.createBookImage())
            resultItems.add(KnowledgeUsageShare(resultName, correctCnt, costTime))
            resultItems.add(ExerciseResultBuilder.createWhiteDivider(dpToPx(10)))
        }
        return ExerciseResultBuilder.buildShareList(resultItems)
    }

    override val uploadResultLiveData: LiveData<UploadSuccessResult> get() {
        return uploadResult
    }

    private fun showBatch(batch: ExerciseBatchVO) {
        // Stored first, so that buildResultItems and a first read of subRuleTypeList use the batch
        // the server returned rather than the one that was submitted.
        exerciseBatch = batch
        val batchList = mutableListOf<BaseData>()
        // The second header argument is fixed to true here, whereas buildResultItems passes the
        // batch's isPassed.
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
        batchList.add(
            ExerciseResultBuilder.createTimeItem(
                batch.updatedTime
            )
        )
        batchList.add(ExerciseResultDesc(batch.correctCnt, batch.costTime))
        batchList.add(ExerciseResultBuilder.createBookImage())
        batchList.add(KnowledgeUsageList(batch))
        batchList.add(ExerciseResultBuilder.createWhiteDivider())
        // The whole list is replaced in one assignment, so observers get a single update holding
        // every row in this order.
        resultList.value = (batchList)
    }
}
