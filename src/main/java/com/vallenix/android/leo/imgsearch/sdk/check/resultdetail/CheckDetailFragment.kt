/*
 * Shows one check result's detail page as a multi-type RecyclerView list. The page data arrives as
 * JSON in the fragment arguments, is parsed lazily with long-tail items of type 1 removed, and is
 * passed to CheckDetailViewModel.fetchData, whose state drives both the list and the state view.
 * Item providers reach shared models through a CheckModelRegistry taken from ModelMemoryCache with
 * a Uri argument. A MathJS web view is acquired under a key built from the page index and this
 * instance's hash, and is released when the view is destroyed.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.resultdetail

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import app.json.MoshiJsonParser
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.check.CheckModelRegistry
import com.vallenix.android.leo.imgsearch.sdk.check.CheckResultViewModel
import com.vallenix.android.leo.imgsearch.sdk.check.MathJSWebViewPool
import com.vallenix.android.leo.imgsearch.sdk.check.QueryFeedbackCacheModel
import com.vallenix.android.leo.imgsearch.sdk.check.WrongBookViewModel
import com.vallenix.android.leo.imgsearch.sdk.data.LongTailVO
import com.vallenix.android.leo.imgsearch.sdk.data.MultipleEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.QueryDetailPageData
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchFragmentCheckDetailBinding
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.ImageDataWithSubRectProvider
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralFeedback
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralFeedbackProvider
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRecognizeProvider
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRecognizeResult
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRightAnswer
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRightAnswerProvider
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.UnfinishedQuestionHint
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.UnfinishedQuestionHintProvider
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.WrongBookModify
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.WrongBookModifyProvider
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryWrongBookViewModel
import com.vallenix.android.leo.utils.ModelMemoryCache
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logEventFragment
import com.bramenia.android.vgo.stateview.StateViewStatus
import livedata.observeState

class CheckDetailFragment : Fragment(), ParamsFiller {

    companion object {

        /**
         * The data is stored only as JSON under the key that queryDetailData reads back; the Uri
         * that checkResultModelUri reads is not set here and must be added to the arguments
         * separately.
         */
        fun newInstance(data: QueryDetailPageData): CheckDetailFragment {
            return CheckDetailFragment().also {
                it.arguments = Bundle().also { b ->
                    b.putString("query_detail_page_data", data.writeJson())
                }
            }
        }
    }

    private val queryDetailData by lazy {
        // A missing argument becomes an empty string, and the !! throws if parsing returns null.
        val detailPageData = MoshiJsonParser.fromJson2(
            arguments?.getString("query_detail_page_data") ?: "",
            QueryDetailPageData::class.java
        )!!
        // long-tail items of type 1 are not shown on the detail page
        detailPageData.evaluateItem?.apply {
            if (this is MultipleEvaluateItem) {
                (dataItem as LongTailVO?)?.apply {
                    // Filtering builds a new ArrayList and assigns it to items, so item types [1,
                    // 2, 1, 3] become [2, 3], and a null items list stays null.
                    items = (dataItem as LongTailVO?)?.items?.filterTo(ArrayList()) {
                        it.type != 1
                    }
                }
            }
        }
        detailPageData
    }

    private val checkResultModelUri by lazy {
        arguments?.getParcelable<Uri>("check_result_activity_cache_uri")
    }
    /**
     * Every use of the registry goes through ?., so a null result only leaves the web view pool
     * and the feedback cache unused.
     */
    private val checkModel by lazy { ModelMemoryCache.peek<CheckModelRegistry>(checkResultModelUri) }

    private val detailViewModel by viewModels<CheckDetailViewModel>()
    internal val checkResultViewModel by activityViewModels<CheckResultViewModel>()
    private val queryWrongBookViewModel by viewModels<QueryWrongBookViewModel>()

    /**
     * Created through WrongBookViewModelFactory so that it is built around this fragment's
     * activity-scoped CheckResultViewModel.
     */
    private val wrongBookViewModel by viewModels<WrongBookViewModel> {
        WrongBookViewModelFactory(this)
    }
    private val binding by viewBinding(ImgsearchFragmentCheckDetailBinding::bind)

    /**
     * 0 when [isExist] is false, otherwise -1 for evaluate items of type 3 and 1 for the rest.
     */
    private fun calcAnswerFlag(isExist: () -> Boolean): Int {
        val isType3 = queryDetailData.evaluateItem?.type == 3
        // Example: an answer present with evaluate type 3 gives -1, with type 2 gives 1, and no
        // answer gives 0.
        return if (isExist()) {
            if (isType3) {
                -1
            } else {
                1
            }
        } else {
            0
        }
    }

    /**
     * 事件打点参数
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "checkResultWindows") // 页面name
        params.setIfNull("queryId", queryDetailData.queryId) // queryId
        // The logged page number is pageIndex plus one, so index 0 is logged as 1.
        params.setIfNull("pageId", queryDetailData.pageIndex + 1)
        // Before data has loaded, the list is null and the flag is 0.
        params.setIfNull("answer", calcAnswerFlag {
            detailViewModel.state.value?.list?.any { it is OralRightAnswer } ?: false
        })
        params.setIfNull("type", queryDetailData.evaluateItem?.type)
        params.setIfNull("classIdx", queryDetailData.evaluateItem?.classIdx)
    }

    /**
     * Two fragments showing the same page still get separate pool entries, and acquire and release
     * must build the same key.
     */
    private fun getCacheKey() = "${queryDetailData.pageIndex}-${hashCode()}"

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view acquired for OralRightAnswerProvider is handed back to the pool when the
        // view goes, even if the fragment instance stays alive.
        checkModel?.getModel(MathJSWebViewPool::class.java)?.release(getCacheKey())
    }

    override fun onResume() {
        super.onResume()
        // The "item" event is logged on resume only once content is shown, not while the page is
        // loading or showing an error.
        if (detailViewModel.state.value?.state?.status == StateViewStatus.CONTENT) {
            logEventFragment("item")
        }
    }

    private val adapter by lazy {
        val builder = AdapterBuilder()
            .register(ImageDataWithSubRectProvider.ImageDataWithSubRect::class.java, ImageDataWithSubRectProvider())
            .register(
                OralRecognizeResult::class.java,
                OralRecognizeProvider()
            )
            .register(OralRightAnswer::class.java,
                OralRightAnswerProvider {
                    // This is evaluated each time the provider calls it and uses the same key that
                    // onDestroyView releases.
                    checkModel?.getModel(MathJSWebViewPool::class.java)?.acquire(getCacheKey(), requireContext())
                }
            )
            .register(
                UnfinishedQuestionHint::class.java,
                UnfinishedQuestionHintProvider()
            )
            .register(
                OralFeedback::class.java,
                OralFeedbackProvider {
                    checkModel?.getModel(QueryFeedbackCacheModel::class.java)
                }
            )
            .register(
                WrongBookModify::class.java,
                WrongBookModifyProvider(
                    wrongBookViewModel,
                    queryWrongBookViewModel,
                    { viewLifecycleOwner }
                )
            )

        MultiTypeAdapter<BaseData>(builder)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerview.bind(adapter)
        // Each list change replaces the whole source list and triggers a full rebind, which is why
        // the lint warning is suppressed.
        detailViewModel.state.observeState(viewLifecycleOwner, CheckDetailState::list) {
            adapter.setSourceItems(it)
            adapter.notifyDataSetChanged()
        }
        detailViewModel.state.observeState(viewLifecycleOwner, CheckDetailState::state) {
            binding.stateView.refreshStateView(it)
            // A retry refetches with the same parsed data, and the retry handler is set again on
            // every state change.
            binding.stateView.onRetry {
                detailViewModel.fetchData(queryDetailData)
            }
        }
        // Loading starts after both observers are attached, and it runs again each time the view
        // is recreated.
        detailViewModel.fetchData(queryDetailData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIdRes.imgsearch_fragment_check_detail, container, false)
    }
}
