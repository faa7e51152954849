package com.vallenix.android.leo.imgsearch.sdk.query

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData
import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.SearchResultWebCache
import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.SearchResultWebController
import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.SetParametersCommand
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryResultViewModel
import json.JsonSerializer

/**
 * One page of QueryResultActivity: the search result web page (search.html, from the shared
 * SearchResultWebCache) for one boxed question of the photo. The page asks for its parameters
 * (CheckMath_SearchResult_SetParameters) and for the matched questions (Search_FetchResult), which
 * come from the activity's QueryResultViewModel for this result.
 */
class QueryResultFragment : Fragment() {

    private val viewModel: QueryResultViewModel by activityViewModels()

    private var controller: SearchResultWebController? = null

    private val resultData: SearchResultData? by lazy {
        JsonSerializer.fromJson(arguments?.getString(ARG_RESULT), SearchResultData::class.java)
    }

    private val cacheKey: String
        get() = "${arguments?.getString(ARG_QUERY_ID)}-${resultData?.keyForResultFragment()}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctl = SearchResultWebCache.getInstance().acquire(cacheKey)
        controller = ctl
        // A pooled page may still sit in the page it was shown in last.
        (ctl.view.parent as? ViewGroup)?.removeView(ctl.view)
        ctl.attachCommands(
            listOf(
                SetParametersCommand { pageParameters() },
                FetchResultCommand { webApp, args ->
                    val detail = viewModel.getOrCreateDetailLiveData(resultData)
                    val questions = detail?.value?.questions
                    webApp.callback(JsBridgeCodec.buildCallbackScript(args?.get("trigger") as? String, null, questions))
                }
            )
        )
        return ctl.view
    }

    /** What the page is told about this result: the query, the box and how the page was opened. */
    private fun pageParameters(): Map<String, Any?> {
        val data = resultData
        return mapOf(
            "queryId" to arguments?.getString(ARG_QUERY_ID),
            "index" to data?.index,
            "imageId" to data?.imageId,
            "imageUrl" to data?.imageUrl,
            "questionTokens" to data?.questionTokens,
            "isGuide" to (arguments?.getBoolean(ARG_IS_GUIDE) ?: false),
            "origin" to (arguments?.getSerializable(ARG_PAGE_FROM) as? PageFrom)?.from,
            "frameIsAdjusted" to (arguments?.getBoolean(ARG_FRAME_ADJUSTED) ?: false),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The page goes back to the pool for the next result page.
        SearchResultWebCache.getInstance().release(cacheKey)
        controller = null
    }

    companion object {
        private const val ARG_RESULT = "search_result_data"
        private const val ARG_QUERY_ID = "query_id"
        private const val ARG_IS_GUIDE = "is_guide"
        private const val ARG_PAGE_FROM = "from"
        private const val ARG_FRAME_ADJUSTED = "frame_is_adjusted"

        fun newInstance(
            data: SearchResultData,
            queryId: String?,
            isGuide: Boolean,
            pageFrom: PageFrom?,
            frameIsAdjusted: Boolean,
        ): QueryResultFragment = QueryResultFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_RESULT, JsonSerializer.toJson(data))
                putString(ARG_QUERY_ID, queryId)
                putBoolean(ARG_IS_GUIDE, isGuide)
                putSerializable(ARG_PAGE_FROM, pageFrom)
                putBoolean(ARG_FRAME_ADJUSTED, frameIsAdjusted)
            }
        }
    }
}
