/*
 * Uploads a finished hundred-table exercise batch and turns the server's reply into display rows
 * for a result page. submitExercise first uploads each table's handwriting stroke data, then the
 * whole batch, then copies the locally known table numbers and questions onto the reply. On
 * success it builds the on-screen rows and signals a tip through the upload result.
 * buildResultItems separately builds a shorter share list from whatever exerciseBatch holds at the
 * time.
 */
package com.bramenia.android.leo.cm.business.exercise.result.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exercise.ExerciseResult
import app.res2.StringResourceIds
import app.resources.getFormattedString
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableStrokeBody
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.vgo.data.BaseData

class VipHundredResultViewModel : ViewModel(), ExerciseResultState {

    /**
     * Given to the page helper, which drives the loading and empty state during the request; also
     * exposed read-only as stateLiveData.
     */
    @JvmField
    val loadState = MutableLiveData<EmptyState>()
    val displayItems: MutableLiveData<List<BaseData>> = MutableLiveData()
    /**
     * Set only after a successful submit, with showVipResultTip = true.
     */
    private val uploadSuccessResult: MutableLiveData<UploadSuccessResult> = MutableLiveData()

    override var exerciseBatch: ExerciseBatchVO? = null

    override val stateLiveData: LiveData<EmptyState>
        get() = loadState
    override val itemsLiveData: LiveData<List<BaseData>>
        get() = displayItems
    override val uploadResultLiveData: LiveData<UploadSuccessResult>
        get() = uploadSuccessResult
    val exerciseResult: ExerciseResult?
        get() = exerciseBatch


    /**
     * Only an ExerciseBatchVO starts a request; any other argument does nothing.
     */
    override fun submitExercise(exerciseVO: Any) {

        if (exerciseVO is ExerciseBatchVO) {
            viewModelScope.createPageHelper<ExerciseBatchVO>(loadState).launchPageHelper {
                // Order matters: each table's ossAddress is filled by uploadStroke before
                // uploadVipResult sends the batch, so the batch goes out carrying those addresses.
                onRequest = {
                    exerciseVO.exerciseVOList?.filterIsInstance<HundredTableExerciseVO>()
                        ?.forEach {
                            //手写笔迹 oss上传
                            it.ossAddress = ExerciseApi.exerciseService.uploadStroke(
                                HundredTableStrokeBody(it.hundredOssBodyJson)
                            )
                        }
                    val vo = ExerciseApi.exerciseService.uploadVipResult(exerciseVO)
                    copyTableInfo(vo, exerciseVO)
                }

                // Receives the batch returned by copyTableInfo, not the submitted one.
                onSuccess = {
                    showResult(it)
                    uploadSuccessResult.value = UploadSuccessResult(showVipResultTip = true)
                }
            }
        }

    }

    /**
     * With no batch, an empty list is still passed to buildShareList; rows here use
     * batch.isPassed, hide speed, and omit wrong-answer lists.
     */
    override fun buildResultItems(): List<BaseData> {
        val list = mutableListOf<BaseData>()
        val batch = exerciseBatch
        if (batch != null) {
            list.add(
                ExerciseResultBuilder.createResultHeader(
                    batch.score,
                    batch.isPassed
                )
            )
            list.add(ExerciseResultBuilder.createTitleItem(batch.resultName))
            list.add(ExerciseResultBuilder.createTitleItem(getFormattedString(
                StringResourceIds.practice_stage_number, batch.missionNumber.toString())))
            list.add(ExerciseResultBuilder.createTimeItem(batch.updatedTime))
            list.add(
                ExerciseResultDesc(
                    costTime = batch.costTime
                )
            )
            list.add(ExerciseResultBuilder.createBookImage())
            batch.exerciseVOList?.filterIsInstance<HundredTableExerciseVO>()?.forEach {
                list.add(ExerciseResultBuilder.createHundredCellTable(it, showSpeed = false))
            }
            // Unlike showResult, the divider here gets an explicit height of dpToPx(10).
            list.add(ExerciseResultBuilder.createWhiteDivider(dpToPx(10)))
        }
        return ExerciseResultBuilder.buildShareList(list)
    }

    /**
     * Stores the batch in exerciseBatch, so exerciseResult and buildResultItems see it afterwards.
     */
    private fun showResult(batch: ExerciseBatchVO) {
        exerciseBatch = batch
        val list = mutableListOf<BaseData>()
        // The passed flag is given as true here rather than taken from batch.isPassed.
        list.add(ExerciseResultHeader(batch.score, true))
        list.add(ExerciseResultBuilder.createTitleItem(batch.resultName))
        list.add(ExerciseResultBuilder.createTitleItem(getFormattedString(
            StringResourceIds.practice_stage_number, batch.missionNumber.toString())))
        list.add(ExerciseResultBuilder.createTimeItem(batch.updatedTime))
        list.add(
            ExerciseResultDesc(
                costTime = batch.costTime
            )
        )
        list.add(ExerciseResultBuilder.createBookImage())
        batch.exerciseVOList?.filterIsInstance<HundredTableExerciseVO>()?.forEach {
            list.add(ExerciseResultBuilder.createHundredCellTable(it, showSpeed = true))
            // A null from collectWrongList adds nothing, so that table shows no wrong-answer row.
            ExerciseResultBuilder.collectWrongList(it)?.let { vo ->
                list.add(vo)
            }
        }
        list.add(ExerciseResultBuilder.createWhiteDivider())
        displayItems.value = list
    }

    override fun setTimestamp(timestamp: Long) {
        TODO("Not yet implemented")
    }

    /**
     * 将解析数据复制到接口返回的数据中
     */
    private fun copyTableInfo(result: ExerciseBatchVO, hundredExercise: ExerciseBatchVO): ExerciseBatchVO {

        // Pairs tables by position: with two tables on each side, reply table 0 gets
        // horizontalNums, verticalNums and questions from submitted table 0, and table 1 gets them
        // from table 1.
        val exercise1 = hundredExercise.exerciseVOList?.filterIsInstance<HundredTableExerciseVO>()
        val resultList = result.exerciseVOList?.filterIsInstance<HundredTableExerciseVO>()
        // If the counts differ, the reply is returned untouched; if both lists are null, the sizes
        // compare equal and the loop runs zero times.
        if (exercise1?.size == resultList?.size) {
            repeat(resultList?.size ?: 0) {
                resultList?.get(it)?.horizontalNums = exercise1?.get(it)?.horizontalNums
                resultList?.get(it)?.verticalNums = exercise1?.get(it)?.verticalNums
                resultList?.get(it)?.questions = exercise1?.get(it)?.questions
            }
            // Replaces the reply's list with only its HundredTableExerciseVO items, so entries of
            // any other type are dropped.
            result.exerciseVOList = resultList
        }
        return result
    }

}
