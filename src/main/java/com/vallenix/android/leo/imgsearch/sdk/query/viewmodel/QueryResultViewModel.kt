/*
 * Holds the screen state for the results of one image query, parsed from the JSON that the
 * launching Intent carries. Construction stores that parsed result, starts loading the photo and
 * turns each evaluated item into one SearchResultData in the state's searchList. preloadQuestions
 * then copies that list into searchResults and gives each result a detail LiveData keyed by
 * keyForResultFragment. It fetches the questions for all tokens in one request and hands each
 * detail only the questions whose "token" matches its own. refreshQuestion and retry later update
 * a single detail, and the video state keeps one (index, hasVideo) pair per result.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.imgsearch.sdk.check.QueryFeedbackCacheModel
import com.vallenix.android.leo.imgsearch.sdk.data.ApolloEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryResultState
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.rxLaunchWithOutToast
import app.json.MoshiJsonParser
import com.vallenix.android.solar.recyclerview.EmptyState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import livedata.setState
import loadstate.LoadState
import java.util.UUID

class QueryResultViewModel(intent: Intent) : ViewModel()  {

    internal val mutableState = MutableLiveData(QueryResultState())
    val state: LiveData<QueryResultState> = mutableState

    /**
     * Read by refreshQuestion, which does nothing while this is null; nothing in this class
     * assigns it.
     */
    var questions: List<Map<String, Any>>? = null

    /**
     * Keyed by the token list itself, so a lookup with another list of equal contents in the same
     * order finds the entry.
     */
    val questionCache: MutableMap<List<String>, List<Map<String, Any>>> = LinkedHashMap()

    private val feedbackCacheModel by lazy { QueryFeedbackCacheModel() }

    val selectedFeedback: MutableMap<String, Boolean> = linkedMapOf()

    val selectedKey = UsageTracker()

    internal val solutionSource = MutableLiveData<LoadState?>()
    val solutionLiveData = solutionSource.asLiveData()

    /**
     * A new random id for each view model instance.
     */
    val queryId = UUID.randomUUID().toString()

    val detailLiveDataMap = hashMapOf<String, MutableLiveData<SearchResultDetailState>>()
    val searchResults = arrayListOf<SearchResultData>()
    val videoState = MutableLiveData(SearchResultVideoState())
    val videoStateData = videoState.asLiveData()

    /**
     * Starts as the remote source; preloadQuestions may swap it, and retry and searchRepository
     * always use the current one.
     */
    private var questionRepository: SearchQuestionSource = SearchQuestionRemoteSource()

    /** The source that a retry of one result asks (RetryFlowLoad). */
    internal val searchRepository: SearchQuestionSource get() = questionRepository

    /**
     * resultVO must be in the state before initData runs, because initData reads it back from the
     * state to build searchList.
     */
    init {
        mutableState.setState {
            copy(
                resultVO = MoshiJsonParser.fromJson2(intent.getStringExtra("json_string"), OralEvaluateResultVO::class.java)
            )
        }

        initBitmap()
        initData()
    }

    fun selectResult(index: Int) {
        // An index outside searchList, or a missing list, stores an empty key instead of throwing.
        selectedKey.lastKey = state.value?.searchList?.getOrNull(index)?.keyForResultFragment() ?: ""
    }

    fun buildSearchResults(resultVO: OralEvaluateResultVO?): List<SearchResultData> {
        val items = resultVO?.items
        if (resultVO == null || items.isNullOrEmpty()) return emptyList()
        return buildSearchResultsFromItems(items, resultVO.imageUrl, resultVO.imageId)
    }

    fun buildSearchResultsFromItems(
        items: List<EvaluateItem<*>>,
        imageUrl: String,
        imageId: String
    ): List<SearchResultData> {
        // Writes each item's list position back into the item itself, so the caller's items are
        // changed too.
        items.forEachIndexed { index, item ->
            item.indexSelectedQuestion = index
        }

        // One result per item, each wrapping just that item; for three items the indices are 0, 1
        // and 2. Only ApolloEvaluateItem supplies question tokens; any other item gets null
        // tokens.
        return items.mapIndexed { index, item ->
            val questionTokens = (item as? ApolloEvaluateItem)?.dataItem?.questionTokens
            SearchResultData(
                items = listOf(item),
                questionTokens = questionTokens,
                imageUrl = imageUrl,
                imageId = imageId,
                index = index,
                position = item.position,
            )
        }
    }

    fun getOrCreateDetailLiveData(resultData: SearchResultData?): MutableLiveData<SearchResultDetailState>? {
        resultData ?: return null
        val key = resultData.keyForResultFragment()
        // Results with the same key share one LiveData, and later calls return the instance
        // already stored.
        val liveData = detailLiveDataMap.getOrPut(key) { MutableLiveData(SearchResultDetailState()) }
        detailLiveDataMap[key] = liveData
        return liveData
    }

    fun checkQuestionVideo(
        searchResultData: SearchResultData,
        questionList: List<Map<String, Any>>?,
    ): Boolean {
        val token = searchResultData.questionTokens ?: emptyList()
        // Tokens with no matching question are dropped, and a null questionList gives false.
        val questions =
            token.mapNotNull { t -> questionList?.firstOrNull { it["token"] == t } }
        return questions.any { it["questionVideo"] != null }
    }

    fun replaceResults(list: List<SearchResultData>) {
        // Detail LiveData entries made for earlier lists are not removed, so the map can hold keys
        // that no longer match any result.
        list.forEach { getOrCreateDetailLiveData(it) }

        searchResults.clear()
        searchResults.addAll(list)
    }

    fun preloadQuestions(rep: SearchQuestionSource?) {
        // Without a searchList this returns before swapping the repository or touching any detail.
        val currentList = state.value?.searchList ?: return
        if (rep != null) {
            questionRepository = rep
        }
        replaceResults(currentList)

        // Any failure marks every detail as an error, not only the one whose tokens caused it.
        val handler = LeoNetworkCoroutineExceptionHandler(
            mContext = AppContextHolder.getInstance()
        ) { throwable, _ ->
            detailLiveDataMap.values.forEach { liveData ->
                liveData.setState {
                    copy(pageState = EmptyState.Error(throwable))
                }
            }
        }

        viewModelScope.launch(handler) {
            detailLiveDataMap.values.forEach { liveData ->
                liveData.setState {
                    copy(pageState = EmptyState.Loading, questions = null)
                }
            }

            // Tokens of all results go into one request, duplicates included; for results A [t1,
            // t2] and B [t3] the request is [t1, t2, t3].
            val tokens = currentList
                .flatMap { it.questionTokens.orEmpty() }
                .toList()
            // With no tokens at all, no request is made and every detail ends as Success with an
            // empty list.
            val networkQuestions = if (tokens.isEmpty()) {
                emptyList()
            } else {
                questionRepository.searchQuestions(tokens)
            }

            // A key that matches no current result finds no tokens and so gets an empty question
            // list. Questions follow the result's token order: A receives the questions for t1,
            // then t2.
            detailLiveDataMap.forEach { (key, liveData) ->
                val result = searchResults.find { it.keyForResultFragment() == key }
                val resultTokens = result?.questionTokens ?: emptyList()
                val networkQuestionsForResult = resultTokens.mapNotNull { token ->
                    networkQuestions.firstOrNull { it["token"] == token }
                }
                liveData.setState {
                    copy(pageState = EmptyState.Success(networkQuestionsForResult.isEmpty()), questions = networkQuestionsForResult)
                }
            }

            // Pairs each result index with whether any of its questions has a video
            val videoPairs = searchResults.map {
                Pair(it.index, checkQuestionVideo(it, networkQuestions))
            }
            // The pairs are in searchResults order, so each list position equals the result's
            // index, which refreshQuestion depends on.
            videoState.setState { copy(video = videoPairs) }
        }
    }

    fun refreshQuestion(data: SearchResultData) {
        val questionList = questions ?: return

        // Uses the questions field, not a new request, and only updates a detail that already
        // exists.
        detailLiveDataMap[data.keyForResultFragment()]?.setState {
            val items = data.questionTokens.orEmpty().mapNotNull { token ->
                questionList.firstOrNull { it["token"] == token }
            }
            copy(pageState = EmptyState.Success(items.isEmpty()), questions = items)
        }

        val pair = Pair(data.index, checkQuestionVideo(data, questionList))
        // Replaces the pair at data.index in place; if no video list exists yet, the state is set
        // to an empty list.
        val newVideoState = videoState.value?.video?.toMutableList()?.apply {
            this[data.index] = pair
        }
        videoState.setState {
            copy(video = newVideoState.orEmpty())
        }
    }

    fun retry(data: SearchResultData?) {
        if (data == null) return
        val liveData = detailLiveDataMap[data.keyForResultFragment()]
        // Shows an empty list, not null, while retrying this one result; a failed request here is
        // shown as a throwable on the detail state.
        val handler = LeoNetworkCoroutineExceptionHandler(
            mContext = AppContextHolder.getInstance()
        ) { throwable, _ ->
            liveData?.setState {
                copy(pageState = EmptyState.Error(throwable))
            }
        }
        viewModelScope.launch(handler) {
            liveData?.setState {
                copy(pageState = EmptyState.Loading, questions = emptyList())
            }

            // Only this result's tokens are sent, and the answer is shown as returned, without
            // matching by token.
            val items = questionRepository.searchQuestions(data.questionTokens ?: emptyList())
            liveData?.setState {
                copy(pageState = EmptyState.Success(items.isEmpty()), questions = items)
            }
        }
    }

    /** A retry's request: RetryFlowLoad emits the questions of one result. */
    internal fun retryFetch(
        data: SearchResultData,
        viewModel: QueryResultViewModel,
    ): suspend FlowCollector<List<Map<String, Any>>>.() -> Unit = { RetryFlowLoad(data, viewModel)(this) }

    /** Before a retry's request: its detail shows loading again. */
    internal fun retryStart(
        pageState: MutableLiveData<SearchResultDetailState>?,
    ): suspend FlowCollector<List<Map<String, Any>>>.() -> Unit = { RetryCollector(pageState)() }

    /** A retry's answer: the detail keeps the questions it returned. */
    internal fun retryListUpdate(solutions: List<Map<String, Any>>) = RetrySetQuestions(solutions)

    fun submitFeedback(index: Int, solutionIndex: Int?, isHelpful: Boolean?) {
        if (null != isHelpful) {
            // A null isHelpful stores nothing. A null solutionIndex maps to the same key here and
            // in getFeedbackType, so storing and reading stay consistent.
            feedbackCacheModel.putNewFeedback(solutionIndex?.toString() ?: "", index, isHelpful)
        }
    }

    fun getFeedbackType(index: Int, solutionIndex: Int?): Boolean? {
        return feedbackCacheModel.getFeedbackType(solutionIndex?.toString() ?: "", index)
    }

    fun getDetailLiveData(resultData: SearchResultData?): LiveData<SearchResultDetailState>? {
        return getOrCreateDetailLiveData(resultData)?.asLiveData()
    }

    fun getQuestionsByTokens(questionTokens: List<String>): List<Map<String, Any>>? {
        return questionCache[questionTokens]
    }

    fun cacheQuestions(
        questionTokens: List<String>,
        questions: List<Map<String, Any>>
    ) {
        this.questionCache[questionTokens] = questions
    }

    fun initBitmap() {
        viewModelScope.rxLaunchWithOutToast<Bitmap> {
            // The scan screen cached the photo under its image URL; without it the photo is
            // downloaded.
            request { InitBitmapLoad(this@QueryResultViewModel)() }
            onSuccess(InitBitmapOnLoaded(this@QueryResultViewModel))
        }
    }

    fun initData() {
        mutableState.setState {
            copy(searchList = buildSearchResults(resultVO))
        }
    }

    fun updateSingleQuestion(
        bitmap: Bitmap,
        index: Int,
        queryId: String,
        position: String,
        selectedRectWhenUp: Rect
    ) {
        // The box is searched again on its own; the answer replaces the entry at index.
        viewModelScope.launch {
            // The arguments come in another order and include the view model, so this calls a
            // different updateSingleQuestion, not this method again.
            updateSingleQuestion(bitmap, queryId, position, this@QueryResultViewModel, index, selectedRectWhenUp)
        }
    }
}
