/*
 * Shows a stored wrong-book entry in a web view, supplying the page with that entry's search
 * question data. When the view is created it reads the entry's question tokens. With no tokens the
 * page loads at once. With questions already cached in the activity-scoped view model the page
 * loads with those. Otherwise it observes the search view model, fetches the questions and loads
 * the page once they arrive. A command registered on the web view answers the page's result
 * request with the entry, its questions and its image fields.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.vallenix.android.leo.imgsearch.sdk.data.ApolloEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.query.FetchResultCommand
import com.vallenix.android.leo.imgsearch.sdk.query.ShowVideoCommand
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultWebData
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.SearchResultDetailState
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.SearchResultDetailViewModel
import com.vallenix.android.leo.utils.ext.getValueNonNull
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.viewBinding
import com.bramenia.android.cm.webappcommand.BitmapPreviewCommand
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.RefreshStateViewCommand
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.business.wrongbook.WrongBookH5Urls
import com.bramenia.android.leo.cm.business.wrongbook.detail.viewModel.WrongBookDetailViewModel
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorType
import com.bramenia.android.leo.cm.business.wrongbook.list.model.QueryErrorBO
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.leo.cm.wrongbook.databinding.FragmentWrongBookDetailWebBinding
import com.bramenia.android.vgo.easylogger.logEventFragmentWithDefault
import livedata.observeState
import app.webview.WebAppCallbacks

class WrongBookDetailSearchFragment : Fragment(R.layout.fragment_wrong_book_detail_web) {

    private val searchViewModel by viewModels<SearchResultDetailViewModel>()
    private val wrongBookViewModel by activityViewModels<WrongBookDetailViewModel>()

    private val origin by getValueNonNull("origin", "")

    private val time by getValueNonNull("time", "")

    /**
     * Looked up from the activity-shared view model by the `key` argument; it is null when the
     * stored error is not a QueryErrorBO.
     */
    private val queryErrorBO by lazy {
        wrongBookViewModel.getError(key) as? QueryErrorBO
    }

    private val apolloEvaluateItem by lazy {
        queryErrorBO?.item as? ApolloEvaluateItem
    }
    private val key by getValueNonNull("key", 0)
    private val binding: FragmentWrongBookDetailWebBinding by viewBinding(FragmentWrongBookDetailWebBinding::bind)

    /**
     * Only the text-search error type picks the text-search URL; any other type, or a null error,
     * falls to the general URL.
     */
    private val webUrl: String by lazy {
        when (queryErrorBO?.errorBookType) {
            ErrorType.TEXT_SEARCH_ERROR.type -> {
                WrongBookH5Urls.buildErrorBookTextSearchUrl(origin, time)
            }
            else -> {
                WrongBookH5Urls.buildErrorBookUrl(origin, time)
            }
        }
    }

    private fun initViewModel() {

        searchViewModel.state.observeState(viewLifecycleOwner, SearchResultDetailState::pageState) {
            binding.stateView.setPageState(it)
            // Retry re-fetches with the same tokens; if the item has no tokens, retry does
            // nothing.
            binding.stateView.onRetry { _ ->
                apolloEvaluateItem?.dataItem?.questionTokens?.let {
                    searchViewModel.fetchQuestion(it)
                }
            }
        }
        searchViewModel.state.observeState(viewLifecycleOwner, SearchResultDetailState::questions) {
            // A missing token list or an empty result is skipped, so the page is never loaded from
            // this path without questions.
            if (apolloEvaluateItem?.dataItem?.questionTokens.isNullOrEmpty() || it.isNullOrEmpty()) {
                return@observeState
            }
            // The non-null assertions hold because of the check above. Caching under the tokens
            // lets a recreated view reuse them in onViewCreated instead of fetching again.
            wrongBookViewModel.putQuestions(apolloEvaluateItem!!.dataItem!!.questionTokens!!, it)
            initWebView(it)
        }

    }

    private fun initWebView(questions: List<Map<String, Any>> = emptyList()) {
        CommandRegistry.instance.newBuilder(binding.webView)
            .add(RefreshStateViewCommand())
            .add(BitmapPreviewCommand())
            .add(ShowVideoCommand())
            .add(FetchResultCommand { webapp, param ->
                val data = SearchResultWebData(
                    listOfNotNull(apolloEvaluateItem),
                    questions,
                    queryErrorBO?.imageUrl ?: "",
                    queryErrorBO?.imageId ?: "",
                    0,
                    apolloEvaluateItem?.position
                )
                // The trigger is passed only when the page sent it as a String.
                WebAppCallbacks.onSearchResult(webapp, param?.get("trigger") as? String, data)
            })
            .build()
        binding.webView.bindWebUI {
            bindStateView(binding.stateView)
            setAutoHide(false)
        }
        // The page loads only after the commands are built and the state view is bound.
        binding.webView.load(webUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.run {
            // The web view is detached from its parent before being destroyed.
            root.removeView(webView)
            webView.destroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a display event on every resume, not only the first.
        logEventFragmentWithDefault("display")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local token list shadows the integer `key` property, which is the lookup key for
        // the stored error.
        val key = apolloEvaluateItem?.dataItem?.questionTokens
        if (key.isNullOrEmpty()) {
            return initWebView()
        }
        val questions = wrongBookViewModel.getQuestions(key)
        if (questions != null) {
            initWebView(questions)
        } else {
            initViewModel()
            searchViewModel.fetchQuestion(key)
        }
    }
}
