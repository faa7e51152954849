/*
 * Defines what a result screen's view model exposes: load state, result items and upload outcome
 * as LiveData, plus the last result batch. It also accepts a submission and a timestamp.
 */
package com.bramenia.android.leo.cm.business.exercise.result.viewmodel

import androidx.lifecycle.LiveData
import app.exercise.ExerciseResult
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.vgo.data.BaseData

interface ExerciseResultState {
    val stateLiveData: LiveData<EmptyState>
    val itemsLiveData: LiveData<List<BaseData>>
    val exerciseBatch: ExerciseResult?
    val uploadResultLiveData: LiveData<UploadSuccessResult>

    fun setTimestamp(timestamp: Long)

    /**
     * By default, copies the currently posted items, or starts from an empty list when none are
     * posted, and passes them to buildShareList.
     */
    fun buildResultItems(): List<BaseData> =
        ExerciseResultBuilder.buildShareList(itemsLiveData.value?.toMutableList() ?: arrayListOf())

    fun submitExercise(exerciseVO: Any)
}
