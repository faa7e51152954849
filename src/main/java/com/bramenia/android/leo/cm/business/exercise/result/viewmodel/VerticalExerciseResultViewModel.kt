/*
 * Drives the result screen for a vertical exercise, either by submitting a finished exercise or by
 * loading a stored result by id. Both paths launch a page helper in viewModelScope, bound to
 * stateLiveData, and on success pass the returned VerticalExerciseVO to showResult. showResult
 * stores the exercise, which exerciseBatch then exposes, and publishes the display items. Only
 * submission also sets uploadResultLiveData.
 */
package com.bramenia.android.leo.cm.business.exercise.result.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.model.VerticalResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.data.BaseData

class VerticalExerciseResultViewModel : ViewModel(), ExerciseResultState {

    override val stateLiveData: MutableLiveData<EmptyState> = MutableLiveData()
    override val itemsLiveData: MutableLiveData<List<BaseData>> = MutableLiveData()
    override val uploadResultLiveData: MutableLiveData<UploadSuccessResult> = MutableLiveData()
    /**
     * Stays null until a result has been shown.
     */
    var exercise: VerticalExerciseVO? = null

    override val exerciseBatch: ExerciseVO<*>?
        get() = exercise

    override fun submitExercise(exerciseVO: Any) {
        // Any other type is dropped silently, and no state or result is emitted.
        if (exerciseVO !is VerticalExerciseVO) return

        viewModelScope.createPageHelper<VerticalExerciseVO>(stateLiveData).launchPageHelper {
            request {
                // Without a login the score is computed locally instead of being uploaded.
                if (!CMUserDelegate.DEFAULT.isLogin) {
                    // The passed object itself is changed and then returned as the request result,
                    // so onSuccess gets this same instance.
                    exerciseVO.score =
                        ExerciseResultBuilder.calculateScoreLevel(exerciseVO.questionCnt, exerciseVO.correctCnt)
                    exerciseVO
                } else
                    ExerciseApi.exerciseService.uploadVerticalResult(exerciseVO.id, exerciseVO)
            }
            onSuccess {
                showResult(it)
                // This is set after the items are published. The local path that skips the upload
                // also reports true here.
                uploadResultLiveData.value = UploadSuccessResult(true)
            }
        }
    }


    /**
     * Despite the method's name, this fetches the result for exerciseId and shows it. It never
     * touches uploadResultLiveData.
     */
    override fun setTimestamp(exerciseId: Long) {
        viewModelScope.createPageHelper<VerticalExerciseVO>(stateLiveData).launchPageHelper {
            request {
                ExerciseApi.exerciseService.getVerticalResult(exerciseId)
            }
            onSuccess {
                showResult(it)
            }
        }
    }

    /**
     * Builds seven items in a fixed order: header, title, time, description, book image,
     * questions, divider. A null name or question list becomes empty, so all seven are always
     * present. Each call replaces the previous list.
     */
    private fun showResult(vo: VerticalExerciseVO) {
        this.exercise = vo
        val items = ArrayList<BaseData>()
        items += ExerciseResultHeader(vo.score)
        items += ExerciseResultBuilder.createTitleItem(vo.knowledgePointName.orEmpty())
        items += ExerciseResultBuilder.createTimeItem(vo.updatedTime)
        items += ExerciseResultDesc(vo.correctCnt, vo.costTime)
        items += ExerciseResultBuilder.createBookImage()
        items += VerticalResult(vo.questions.orEmpty())
        items += ExerciseResultBuilder.createWhiteDivider()
        this.itemsLiveData.value = items
    }
}
