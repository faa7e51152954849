/*
 * Runs two kinds of image-search query and reports each outcome as an event in a single results
 * stream. Each public method launches a coroutine in viewModelScope that wraps one network call in
 * a one-item flow. A status of 1 becomes a success result, and any other status becomes a
 * SERVER_ERROR failure. Thrown errors are routed through postError.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppInfo
import com.vallenix.android.leo.imgsearch.sdk.logic.SearchQuerySource
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.coroutine.LeoFailedReason
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchError
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import com.vallenix.android.solarlegacy.common.util.MemoryCacheHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent

class QueryGuideViewModel : ViewModel() {
    /**
     * Shared by search, guideQuery and postError, so observers of results see the outcomes of both
     * queries interleaved in the order they finish.
     */
    private val mutableResults = EventLiveData<CheckResult>()
    val results: LiveData<List<CheckResult>> = mutableResults.asLiveData()

    fun search(bitmap: Bitmap) {
        viewModelScope.launch {
            flow {
                emit(SearchQuerySource(true).queryImage(bitmap))
            }.onEach {
                // Only status 1 counts as success; other fields of a non-success response are
                // never read.
                if (it.status == 1) {
                    // Cache the bitmap under the returned image URL as well
                    val cacheHelper: MemoryCacheHelper = BitmapCacheHelper.memoryCache
                    // If store returns null, no alias is added but the success event is still set.
                    // The alias is always made before setEvent, so it already exists when
                    // observers react.
                    cacheHelper.store(bitmap)?.also { uri ->
                        cacheHelper.addAlias(Uri.parse(it.imageUrl), uri)
                    }
                    mutableResults.setEvent(CheckResult.SearchSuccessResult(it))
                } else {
                    mutableResults.setEvent(
                        CheckResult.QueryFailedResult(LeoFailedReason.SERVER_ERROR)
                    )
                }
            }.catchError { _ ->
                postError()
            }.collect()
        }
    }

    /**
     * Unlike search, this query caches nothing before posting its result.
     */
    fun guideQuery() {
        viewModelScope.launch {
            flow {
                emit(ApiFactory.createCheckMathApiService().guideQuery(5))
            }.onEach {
                if (it.status == 1) {
                    mutableResults.setEvent(CheckResult.CheckSuccessResult(it))
                } else {
                    mutableResults.setEvent(
                        CheckResult.QueryFailedResult(LeoFailedReason.SERVER_ERROR)
                    )
                }
            }.catchError { _ ->
                postError()
            }.collect()
        }
    }

    /**
     * Picks the failure reason from the network state at failure time: offline gives NET_ERROR,
     * and online gives SERVER_ERROR.
     */
    private fun postError() {
        mutableResults.setEvent(
            CheckResult.QueryFailedResult(
                if (AppInfo.instance().isNetworkAvailable) LeoFailedReason.SERVER_ERROR
                else LeoFailedReason.NET_ERROR
            )
        )
    }
}
