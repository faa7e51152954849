/*
 * Drives the home screen by keeping one MainViewState in LiveData and updating it section by
 * section in response to HomeStatus actions. Each loader fetches its section on Dispatchers.IO
 * inside viewModelScope and copies the result into the state. It then calls arrangeAbList, so the
 * repository rebuilds the module list from the latest state. The repository holds the same
 * mutableState, so its changes reach the observers of state. A failed request leaves that
 * section's previous value in place.
 */
package com.bramenia.android.leo.cm.business.home.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.grade.isSecondaryGrade
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.utils.coroutine.ExceptionHandlerConfig
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.remote.res.RemoteLangRes
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import livedata.setState

class MainViewModel : ViewModel() {
    /**
     * Starts with a default MainViewState so observers get a value at once; state exposes the same
     * data as read-only LiveData.
     */
    private val mutableState = MutableLiveData(MainViewState())
    val state: LiveData<MainViewState> = mutableState.asLiveData()

    /**
     * Created on the first arrangeAbList call. It receives mutableState itself, so setAbList
     * writes straight into the state the UI observes.
     */
    private val repository by lazy {
        MainViewRepository(mutableState)
    }

    /**
     * ArrangeAbList runs first so a list exists before any network data arrives; each loader below
     * calls arrangeAbList again when its section lands. UpdateCoin and UpdateRemoteText are not
     * dispatched here and run only when a caller dispatches them.
     */
    init {
        dispatch(HomeStatus.ArrangeAbList)
        dispatch(HomeStatus.OpenOrionPage)
        dispatch(HomeStatus.UpdateRecommend)
        dispatch(HomeStatus.UpdateChallenge)
        dispatch(HomeStatus.UpdateQuestionAndAnswer)
        dispatch(HomeStatus.UpdateVideo)
    }

    fun dispatch(action: HomeStatus) {
        when (action) {
            HomeStatus.OpenOrionPage -> {
                openOrionPage()
            }
            HomeStatus.UpdateCoin -> {
                updateCoin()
            }
            HomeStatus.UpdateRecommend -> {
                updateRecommend()
            }
            HomeStatus.ArrangeAbList -> {
                arrangeAbList()
            }
            HomeStatus.UpdateChallenge -> {
                updateChallenge()
            }
            HomeStatus.UpdateRemoteText -> {
                updateRemoteText()
            }
            HomeStatus.UpdateQuestionAndAnswer -> {
                updateQuestionAndAnswer()
            }
            HomeStatus.UpdateVideo -> {
                updateVideo()
            }
        }
    }

    private fun updateRecommend() {
        // For secondary grades the shelf is cleared and no request is made, so stale data from an
        // earlier grade disappears.
        if (CMUserDelegate.isSecondaryGrade) {
            // 不展示推荐货架，直接结束方法
            mutableState.setState {
                copy(recommendItemData = null)
            }
            return
        }
        viewModelScope.launch {
            flow { emit(CheckMathApi.getApiService().getHomeRecommend()) }
                .flowOn(Dispatchers.IO)
                .onEach {
                    val recommendKnowledgePoints = it.recommendKnowledgePoints
                    // Only the first hot item is flagged: for items [a(hot=false), b(hot=true),
                    // c(hot=true)], only b gets showHot = true.
                    recommendKnowledgePoints.find { item ->
                        item.hot
                    }?.showHot = true

                    val data = HomeRecommendItemData(recommendKnowledgePoints)
                    mutableState.setState {
                        // Invalid data is stored as null, so the section is hidden rather than
                        // shown empty.
                        copy(recommendItemData = if (data.isValid()) data else null)
                    }
                    arrangeAbList()
                }
                .catchFlowInApp(ExceptionHandlerConfig(false)) { }
                .collect()
        }
    }

    private fun updateChallenge() {
        if (!MainViewAbUtil.isChallengeShown()) {
            // 不展示挑战模式，直接结束方法
            mutableState.setState {
                copy(challengeItemData = null)
            }
            return
        }
        viewModelScope.launch {
            flow { emit(CheckMathApi.getApiService().getHomeChallenge()) }
                .flowOn(Dispatchers.IO)
                .onEach {
                    val data = HomeChallengeItemData(it)
                    mutableState.setState {
                        copy(challengeItemData = if (data.isValid()) data else null)
                    }
                    arrangeAbList()
                }
                .catchFlowInApp(ExceptionHandlerConfig(false)) { }
                .collect()
        }
    }

    private fun updateCoin() {
        mutableState.setState {
            // Reads the point total synchronously on the calling thread; no request is made.
            copy(coinCount = UserDataStore.instance.userTotalPoint)
        }
        arrangeAbList()
    }

    private fun updateQuestionAndAnswer() {
        viewModelScope.launch {
            flow { emit(CheckMathApi.getApiService().getHomeQAList(UserDataStore.instance.grade)) }
                .flowOn(Dispatchers.IO)
                .onEach {
                    val list = HomeQuestionAndAnswerList(it)
                    mutableState.setState {
                        copy(questionAndAnswerItemData = if (list.isValid()) list else null)
                    }
                    arrangeAbList()
                }
                .catchFlowInApp(ExceptionHandlerConfig(false)) { }
                .collect()
        }
    }


    private fun updateRemoteText() {
        viewModelScope.launch {
            val home = withContext(Dispatchers.IO) {
                MainViewAbUtil.getModuleList()
            }
            val keys = mutableListOf<String>()
            // Only modules implementing KeyListProvider contribute keys; null keys are dropped and
            // duplicates are kept.
            home.filterIsInstance<KeyListProvider>().forEach {
                keys.addAll(it.getKeyList().filterNotNull())
            }
            // With no keys the sync is skipped, but arrangeAbList still runs below.
            if (keys.isNotEmpty()) {
                try {
                    // 取消异常需要重新抛出，其他异常只记录日志
                    withContext(Dispatchers.IO) {
                        RemoteLangRes.syncRemoteText(keys)
                    }
                } catch (e: CancellationException) {
                    // Cancellation of viewModelScope must propagate, so it is rethrown instead of
                    // being logged like other errors.
                    throw e
                } catch (e: Exception) {
                    LOG.logInfo("leo-debug", "e=${e.message}")
                }
            }
            // Runs whether the sync succeeded, failed or was skipped, so the list always reflects
            // the current remote text state.
            arrangeAbList()
        }
    }

    private fun openOrionPage() {
        OrionHelper.updateOrion()
    }

    private fun updateVideo() {
        viewModelScope.launch {
            flow { emit(CheckMathApi.getApiService().getHomeVideos(CMUserDelegate.grade)) }
                .flowOn(Dispatchers.IO)
                .onEach {
                    mutableState.setState {
                        // Flags the last video on the response object itself before storing it; an
                        // empty list is skipped to avoid calling last() on it.
                        if (it.videos.isNotEmpty()) {
                            it.videos.last().isLast = true
                        }
                        copy(homeVideos = it)
                    }
                    arrangeAbList()
                }
                .catchFlowInApp(ExceptionHandlerConfig(false)) { }
                .collect()
        }
    }

    /**
     * 整理首页实验
     */
    private fun arrangeAbList() {
        // Each call launches its own coroutine, so callers never suspend, and the work is
        // cancelled together with the ViewModel.
        viewModelScope.launch {
            repository.setAbList()
        }
    }
}
