/*
 * Submits or loads a hundred-table exercise result and turns it into display items for a result
 * page. submitExercise scores locally when no user is logged in. Otherwise it uploads the strokes,
 * then the result, and merges the server reply with the local table data. setTimestamp fetches a
 * saved result by id and fills in its table numbers and strokes from the stored OSS body. Both
 * paths end in updateResult, which stores the exercise that buildResultItems and exerciseBatch
 * later read. Loading progress is reported through loadingState by the page helper.
 */
package com.bramenia.android.leo.cm.business.exercise.result.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableStrokeBody
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.data.BaseData

class HundredResultViewModel : ViewModel(), ExerciseResultState {

    private val loadingState = MutableLiveData<EmptyState>()
    private val itemsData = MutableLiveData<List<BaseData>>()
    private val uploadState = MutableLiveData<UploadSuccessResult>()
    override val uploadResultLiveData: LiveData<UploadSuccessResult>
        get() = uploadState
    override val itemsLiveData: LiveData<List<BaseData>>
        get() = itemsData
    override val stateLiveData: LiveData<EmptyState>
        get() = loadingState
    /**
     * Set by updateResult after a successful submit or load; stays null until then, so
     * buildResultItems passes no items to buildShareList before that.
     */
    var exercise: HundredTableExerciseVO? = null

    override fun submitExercise(exerciseVO: Any) {
        // Any argument that is not a HundredTableExerciseVO is ignored without starting a request
        // or touching loadingState.
        val exercise = exerciseVO as? HundredTableExerciseVO ?: return
        viewModelScope.createPageHelper<HundredTableExerciseVO>(loadingState).launchPageHelper {
            request {
                if (!CMUserDelegate.DEFAULT.isLogin) {
                    // Not logged in: score locally without uploading
                    exercise.score = ExerciseResultBuilder.calculateScoreLevel(
                        exercise.questionCnt,
                        exercise.correctCnt
                    )
                    exercise
                } else {
                    // The stroke upload must finish first: its returned address is stored as
                    // ossAddress so the following result upload carries it.
                    val uploadResult = ExerciseApi.exerciseService.uploadStroke(
                        HundredTableStrokeBody(exercise.hundredOssBodyJson)
                    )
                    exercise.ossAddress = uploadResult
                    val intelligentResult = ExerciseApi.exerciseService.uploadHundredResult(
                        exercise.id,
                        exercise
                    )
                    // The server's returned object is the base, but its horizontalNums,
                    // verticalNums and questions are overwritten with the locally held values.
                    mergeExercise(intelligentResult, exercise)
                }
            }
            onSuccess {
                updateResult(it)
                // Only the submit path asks for the dialog; loading by id in setTimestamp never
                // posts to uploadState.
                uploadState.value = UploadSuccessResult(showDialog = true)
            }
        }
    }

    /**
     * Unlike updateResult, this passes false to createHundredCellTable, leaves out the
     * wrong-question list and uses a 10 dp divider.
     */
    override fun buildResultItems(): List<BaseData> {
        val results = mutableListOf<BaseData>()
        exercise?.let { intelligentExercise ->
            results += ExerciseResultHeader(intelligentExercise.score)
            results += ExerciseResultBuilder.createTitleItem(intelligentExercise.knowledgePointName ?: "")
            results += ExerciseResultBuilder.createTimeItem(intelligentExercise.updatedTime)
            results += ExerciseResultDesc(costTime = intelligentExercise.costTime)
            results += ExerciseResultBuilder.createBookImage()
            results += ExerciseResultBuilder.createHundredCellTable(intelligentExercise, false)
            results += ExerciseResultBuilder.createWhiteDivider(dpToPx(10))
        }
        return ExerciseResultBuilder.buildShareList(results)
    }

    override fun setTimestamp(exerciseId: Long) {
        viewModelScope.createPageHelper<HundredTableExerciseVO>(loadingState).launchPageHelper {
            request {
                // The fetched result is completed from its OSS body before updateResult sees it,
                // so the table and strokes are filled in.
                formatResultOss(ExerciseApi.exerciseService.getHundredResult(exerciseId))
            }
            onSuccess {
                updateResult(it)
            }
        }
    }

    private fun updateResult(hundredTableExerciseVO: HundredTableExerciseVO) {
        this.exercise = hundredTableExerciseVO

        val results = mutableListOf<BaseData>()
        results += ExerciseResultHeader(hundredTableExerciseVO.score)
        results += ExerciseResultBuilder.createTitleItem(hundredTableExerciseVO.knowledgePointName ?: "")
        results += ExerciseResultBuilder.createTimeItem(hundredTableExerciseVO.updatedTime)
        results += ExerciseResultDesc(costTime = hundredTableExerciseVO.costTime)
        results += ExerciseResultBuilder.createBookImage()
        // Passes true here, unlike the false used by buildResultItems.
        results += ExerciseResultBuilder.createHundredCellTable(hundredTableExerciseVO, true)

        // When collectWrongList returns null, no wrong-question item is added.
        ExerciseResultBuilder.collectWrongList(hundredTableExerciseVO)?.let(results::add)
        results += ExerciseResultBuilder.createWhiteDivider()

        // Publishing replaces the whole list, so observers get the items for the latest exercise
        // only.
        itemsData.value = results
    }

    override val exerciseBatch: ExerciseVO<*>? get() = exercise

    // Fills in the table numbers and per-question strokes stored at the OSS address
    private suspend fun formatResultOss(exercise: HundredTableExerciseVO): HundredTableExerciseVO {
        // Without an OSS address the exercise is returned unchanged, keeping whatever table
        // numbers and strokes it already had.
        val ossUrl = exercise.ossAddress ?: return exercise
        val body = ExerciseApi.exerciseService.getHundredOssBody(ossUrl)
        exercise.horizontalNums = body.horizontalNums
        exercise.verticalNums = body.verticalNums
        // Strokes are matched to questions by index. With 3 questions and 2 scripts, questions 0
        // and 1 get scripts 0 and 1, and question 2 gets null. Extra scripts beyond the question
        // count are ignored.
        repeat(exercise.questions?.size ?: 0) { i ->
            exercise.questions?.getOrNull(i)?.strokes = body.scripts?.getOrNull(i)
        }
        return exercise
    }

    /**
     * Mutates and returns target. Source's question list is shared by reference, not copied.
     */
    private fun mergeExercise(target: HundredTableExerciseVO, source: HundredTableExerciseVO): HundredTableExerciseVO {
        target.horizontalNums = source.horizontalNums
        target.verticalNums = source.verticalNums
        target.questions = source.questions
        return target
    }

}
