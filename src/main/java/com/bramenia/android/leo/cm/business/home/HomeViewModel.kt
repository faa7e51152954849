/*
 * Holds the home screen's badge state as LiveData for the activity and its fragments.
 * refreshRedPoint sets the state at once for logged-out users. Otherwise it fetches the count on
 * the IO dispatcher inside viewModelScope and writes it back on the main thread, so the request
 * stops when the ViewModel is cleared.
 */
package com.bramenia.android.leo.cm.business.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Immutable; updates replace it through copy, so observers always receive a new value.
 */
data class HomeViewState(val totalRedPointCount: Int = 0)

class HomeViewModel : ViewModel() {
    private val mutableState = MutableLiveData(HomeViewState())
    val state: LiveData<HomeViewState> = mutableState

    /**
     * Set to true when the QA tab is tapped while it is already showing; the QA page reloads.
     */
    val pointVisible = MutableLiveData<Boolean>()

    /**
     * Reads the QA badge count from the server; logged-out users have none. A failed request
     * keeps the last count.
     */
    fun refreshRedPoint() {
        if (!LeoUserUtil.isLogin()) {
            mutableState.value = HomeViewState(0)
            return
        }
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) { CheckMathApi.getApiService().getQATabRedPoint() }
            }.onSuccess {
                // Setting value needs the main thread, and viewModelScope resumes here on it after
                // withContext.
                mutableState.value = mutableState.value?.copy(totalRedPointCount = it.totalCount)
            }
        }
    }
}
