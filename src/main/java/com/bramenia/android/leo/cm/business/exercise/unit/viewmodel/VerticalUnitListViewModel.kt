/*
 * Loads the vertical cards for one type through a page helper created on viewModelScope, and
 * exposes the load state and card list as read-only LiveData for a paging list.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.PagingDataSource
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalCard

class VerticalUnitListViewModel : ViewModel(), PagingDataSource<VerticalCard> {
    /**
     * The same instance goes to the page helper and is returned by getEmptyState.
     */
    private val state = MutableLiveData<EmptyState>()

    private val cardList = MutableLiveData<List<VerticalCard>>()
    /**
     * Each call starts a new request, and its result replaces the whole list instead of adding to
     * it.
     */
    fun fetchData(type: Int) {
        viewModelScope.createPageHelper<List<VerticalCard>>(state).launchPageHelper {
            request {
                ExerciseApi.exerciseService.getVerticalCardList(type).exerciseCards
            }
            onSuccess {
                // Setting value is only allowed on the main thread, so this callback must run
                // there.
                cardList.value = it
            }
        }}

    override fun getEmptyState(): LiveData<EmptyState> {
        return state}

    override fun getDataList(): LiveData<List<VerticalCard>> {
        return cardList
    }
}
