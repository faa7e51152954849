/*
 * Builds the home module list and publishes it into the shared MainViewState LiveData. setAbList
 * loads modules off the main thread, fills the question and video modules from data already in the
 * current state, and falls back to the default items when no TripleItemData is present. Otherwise
 * it appends challenge, recommend and divider items.
 */
package com.bramenia.android.leo.cm.business.home.main

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.vgo.data.BaseData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import livedata.setState

class MainViewRepository(private val viewStates: MutableLiveData<MainViewState>) {

    /**
     * Spacer item: full width, 100dp tall, white background.
     */
    private fun createDividerData() = CmDividerData(
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            100.dpToPx()
        ), GradientDrawable().apply {
            setColor(Color.WHITE)
        }
    )

    /**
     * Merges only what viewStates holds at call time, so data loaded afterwards needs another
     * call.
     */
    suspend fun setAbList() {
        var modules = withContext(Dispatchers.IO) {
            MainViewAbUtil.getHomeModules()
                .run {
                    // The copy lets modules be removed without touching the list getHomeModules
                    // returned.
                    val newList = toMutableList()
                    val homeQuestionAndAnswerList =
                        filterIsInstance<HomeQuestionAndAnswerList>().firstOrNull()
                    val qaList = viewStates.value?.questionAndAnswerItemData
                    val homeVideoEnableData =
                        filterIsInstance<HomeVideoEnableData>().firstOrNull()
                    val videoList = viewStates.value?.homeVideos
                    // Mutates the module object in place; with no question data in state, its
                    // existing questionList stays.
                    homeQuestionAndAnswerList?.apply {
                        if (qaList != null) {
                            questionList = qaList.questionList
                        }
                    }
                    // Null state, null videos and an empty list all drop the video module, e.g. 0
                    // videos hides it.
                    if (videoList?.videos.isNullOrEmpty()) {
                        newList.removeAll { it is HomeVideoEnableData }
                    } else {
                        homeVideoEnableData?.videoList = videoList?.videos.orEmpty()
                    }
                    newList
                }
        }

        //兜底策略
        if (modules.none { it is TripleItemData }) {
            // Fallback discards the merged modules, including the filled question and video data.
            modules = getDefaultItems().toMutableList()
        } else {
            // Appended in order challenge, recommend, divider; null items are skipped, and the
            // divider always comes last.
            modules.apply {
                viewStates.value?.challengeItemData?.also {
                    add(it)
                }

                viewStates.value?.recommendItemData?.also {
                    add(it)
                }

                add(createDividerData())
            }
        }
        // Replaces only dataList in a copy of the state.
        viewStates.setState { copy(dataList = modules) }
    }

    /**
     * Fallback list used when the loaded modules lack a TripleItemData.
     */
    fun getDefaultItems(): List<BaseData> {
        return HomeItemProvider.buildAllItems()
    }
}
