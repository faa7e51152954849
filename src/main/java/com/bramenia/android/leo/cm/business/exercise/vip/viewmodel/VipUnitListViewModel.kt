/*
 * Holds the state for a list of VIP unit cards filtered by grade. fetchGradeList loads the
 * available grades into gradeList, and fetchData loads one grade's cards into the data list with
 * an intro item prepended. Both publish progress through the same empty-state LiveData, which the
 * list reads through PagingDataSource. A new fetchData cancels an earlier load that is still
 * running, so only the newest grade's result is shown.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchInAppScope
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.PagingDataSource
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.vip.model.VipIntroItem
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.vgo.data.BaseData
import kotlinx.coroutines.Job

class VipUnitListViewModel : ViewModel(), PagingDataSource<BaseData> {
    private val emptyStateLiveData = MutableLiveData<EmptyState>()
    private var job: Job? = null
    override fun getEmptyState(): LiveData<EmptyState> = emptyStateLiveData
    private val dataListLiveData = MutableLiveData<List<BaseData>>()
    override fun getDataList(): LiveData<List<BaseData>> = dataListLiveData
    private val gradeIdsLiveData = MutableLiveData<List<Int>>()
    val showVipGuide = MutableLiveData<Boolean>()
    val gradeList = gradeIdsLiveData.asLiveData()

    /**
     * Works on a copy so the response list is left untouched. [a, b] becomes [intro, a, b], and an
     * empty response still yields the single intro row.
     */
    private fun withIntroItem(list: List<BaseData>): List<BaseData> {
        return list.toMutableList().apply {
            add(0, VipIntroItem())
        }
    }

    /**
     * The default grade is read from the data store on each call, not once.
     */
    fun fetchData(grade: Int = CheckMathDataStore.vipExerciseGrade) {
        // Without this cancel, a slower response for a previously chosen grade could overwrite the
        // current one.
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = viewModelScope.createPageHelper<List<BaseData>>(emptyStateLiveData).launchPageHelper {
            request {
                val response = ExerciseApi.exerciseService.getVipCardList(grade)
                // This runs before onSuccess replaces the list, so dataListLiveData.value is still
                // the previous result. The guide shows only if the user has practiced, no cards
                // were listed yet, and VIP is inactive.
                showVipGuide.value = response.everPracticed &&
                        (dataListLiveData.value.isNullOrEmpty()) &&
                        !VipManager.isVipActive()
                response.missionUnitCardVOList
            }
            onSuccess {
                dataListLiveData.value = withIntroItem(it)
            }
        }
    }

    fun fetchGradeList() {
        viewModelScope.launchInAppScope<List<Int>> {
            request {
                // Loading is set inside the request block, so it is published as the request
                // starts.
                emptyStateLiveData.value = EmptyState.Loading
                ExerciseApi.exerciseService.getVipGradeList().gradeList
            }
            onSuccess {
                // The Success flag is true when the grade list is empty, letting the list show its
                // empty state.
                emptyStateLiveData.value = EmptyState.Success(it.isEmpty())
                gradeIdsLiveData.value = it
            }
            onFailure {
                emptyStateLiveData.value = EmptyState.Error(it)
            }
        }
    }
}
