/*
 * Drives the check-result page from a JSON evaluation result passed in the arguments. init parses
 * the result, then derives the detail-page items from it and publishes them. Next it publishes the
 * result itself and starts two asynchronous loads, one for the image and one for the guide
 * rectangle. Every update goes through setState copies of the single state LiveData. Until init
 * runs, the state stays all-null and the resultVO and queryItems getters return empty values.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.QueryDetailPageData
import com.vallenix.android.leo.imgsearch.sdk.logic.OralAnalyzeGuideLogic
import com.vallenix.android.leo.utils.ext.rxLaunchWithOutToast
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import app.json.MoshiJsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.setState

class CheckResultPageViewModel(private val arguments: Bundle?) : ViewModel() {

    /**
     * Starts with an all-null state, so the placeholder and the empty view show until data
     * arrives.
     */
    private val mutableState = MutableLiveData(CheckResultPageState())
    val state: LiveData<CheckResultPageState> = mutableState

    /**
     * Read from the "from" argument on first access, which init triggers through buildQueryItems.
     */
    val pageFrom: PageFrom by lazy { arguments?.getSerializable("from") as PageFrom }

    /**
     * Never null for callers: a fresh empty result is returned while the state holds none.
     */
    val resultVO: OralEvaluateResultVO
        get() = mutableState.value?.resultVO ?: OralEvaluateResultVO()
    val queryItems: List<QueryDetailPageData>
        get() = mutableState.value?.queryItems ?: emptyList()

    fun init() {
        val arg = arguments?.getString("oralEvaluateResultVO")
        // Falls back to an empty result when the argument is missing or cannot be parsed
        val oralResultVO = try {
            MoshiJsonParser.fromJson2(arg, OralEvaluateResultVO::class.java)!!
        } catch (e: Throwable) {
            OralEvaluateResultVO()
        }
        mutableState.setState { copy(queryItems = buildQueryItems(oralResultVO)) }
        mutableState.setState { copy(resultVO = oralResultVO) }
        // Both loads finish later and each copies whatever state is current, so their completion
        // order does not matter.
        initBitmap(oralResultVO.imageUrl)
        initGuidePosition(oralResultVO)
    }

    private fun initBitmap(imageUrl: String?) {
        viewModelScope.rxLaunchWithOutToast {
            request {
                // Prefer the cached bitmap, otherwise download it with Glide on the IO dispatcher
                val imgUri = imageUrl?.let { Uri.parse(imageUrl) }
                val bitmap = imgUri?.let { BitmapCacheHelper.getCached(it) }
                // A recycled cached bitmap cannot be drawn, so it falls through to the download.
                if (bitmap != null && !bitmap.isRecycled) {
                    return@request bitmap
                }
                withContext(Dispatchers.IO) {
                    // submit().get() blocks until Glide finishes, which is why it runs on the IO
                    // dispatcher.
                    return@withContext Glide.with(AppContextHolder.appContext).asBitmap()
                        .load(imageUrl)
                        .submit().get()
                }
            }
            // Only a successful load stores the bitmap; otherwise bitmap stays null and the
            // placeholder remains.
            onSuccess {
                mutableState.setState { copy(bitmap = it) }
            }
        }
    }

    private fun initGuidePosition(oralResultVO: OralEvaluateResultVO) {
        OralAnalyzeGuideLogic.fetchGuidePosition(oralResultVO) {
            mutableState.setState { copy(oralGuidePosition = it) }
        }
    }

    /**
     * Each result item becomes a detail-page entry sharing the result's image and ids. Entries
     * failing isShowDetail are dropped, then the rest are numbered. For items A, B, C with B
     * hidden, A gets index 0 and C index 1, so indices match positions in the filtered list.
     */
    private fun buildQueryItems(oralResultVO: OralEvaluateResultVO): List<QueryDetailPageData> {
        return oralResultVO.items.map {
            QueryDetailPageData().apply {
                pageFrom = this@CheckResultPageViewModel.pageFrom
                evaluateItem = it
                imageUrl = oralResultVO.imageUrl
                queryId = oralResultVO.queryId
                imageId = oralResultVO.imageId
            }
        }.filter { it.isShowDetail() }.onEachIndexed { index, element ->
            element.pageIndex = index
            element.evaluateItem?.indexSelectedQuestion = index
        }
    }
}
