/*
 * Borrows a pooled web page controller, keyed by query id and result, wires the page's bridge
 * commands to this fragment and to the shared view models, and gives the controller back when the
 * view goes. onCreateView acquires the controller, detaches its view from any old parent, attaches
 * the command list and returns that view. The commands read fragment state (arguments, resultData,
 * isResumed) only when the page calls them. onResume and onPause push visibility to the page
 * through the trigger it registered, and onDestroyView releases the controller under the same key.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.jsbridge.WebAppBridge
import app.locale.LocaleInfo
import app.router2.UrlRouter
import app.webview.WebAppCallbacks
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData
import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.SearchResultWebCache
import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.SearchResultWebController
import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.SetParametersCommand
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.AddWrongBookWebData
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryResultViewModel
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryWrongBookViewModel
import json.JsonSerializer

/**
 * One page of QueryResultActivity: the search result web page (search.html, from the shared
 * SearchResultWebCache) for one boxed question of the photo. The page asks for its parameters
 * (CheckMath_SearchResult_SetParameters) and for the matched questions (Search_FetchResult), which
 * come from the activity's QueryResultViewModel for this result. The page's other query-page
 * commands (feedback, video, report, wrong book, visibility) are answered here too; the wrong
 * book's label dialog is shown by the activity.
 */
class QueryResultFragment : Fragment() {

    /**
     * Both view models are scoped to the activity, so every result page in the pager shares the
     * same instances.
     */
    private val viewModel: QueryResultViewModel by activityViewModels()

    private val wrongBookViewModel: QueryWrongBookViewModel by activityViewModels()

    /** The page's trigger for visibility changes (CheckMath_SearchResult_setOnVisibilityChange). */
    private var visibilityTrigger: String? = null

    /**
     * Set between onCreateView and onDestroyView and null otherwise, which makes notifyVisibility
     * a no-op.
     */
    private var controller: SearchResultWebController? = null

    /**
     * Parsed once, on first read, from the JSON string that newInstance stored.
     */
    private val resultData: SearchResultData? by lazy {
        JsonSerializer.fromJson(arguments?.getString(ARG_RESULT), SearchResultData::class.java)
    }

    /**
     * Rebuilt from the arguments on each read, so acquire and release compute the same key. For
     * example, query id q1 and a result key k give q1-k, and a missing value shows up as null in
     * the key.
     */
    private val cacheKey: String
        get() = "${arguments?.getString(ARG_QUERY_ID)}-${resultData?.keyForResultFragment()}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctl = SearchResultWebCache.getInstance().acquire(cacheKey)
        controller = ctl
        // A pooled page may still sit in the page it was shown in last.
        (ctl.view.parent as? ViewGroup)?.removeView(ctl.view)
        // Commands are attached on every view creation, so a controller taken from the pool is
        // wired to this fragment's data.
        ctl.attachCommands(
            listOf(
                SetParametersCommand { pageParameters() },
                FetchResultCommand { webApp, args ->
                    val detail = viewModel.getOrCreateDetailLiveData(resultData)
                    // The page gets whatever questions the live data holds at the moment it asks;
                    // before a value arrives, it gets null.
                    val questions = detail?.value?.questions
                    webApp.callback(JsBridgeCodec.buildCallbackScript(args?.get("trigger") as? String, null, questions))
                },
                ClickFeedbackButtonCommand(viewModel::submitFeedback),
                FetchFeedbackDataCommand(viewModel::getFeedbackType),
                ShowFeedbackDialogCommand(),
                QueryShowReportDialogCommand(),
                ShowVideoCommand(),
                ShowAdjustFrameGuideCommand(),
                UgcGuideCommand(),
                UserInfoCardCommand(),
                FetchWrongBookDataCommand(wrongBookViewModel::fetch),
                AddWrongBookCommand(::addWrongBook),
                RemoveWrongBookCommand(::removeWrongBook),
                SetOnVisibilityChangeCommand { visibilityTrigger = it },
                VisibilityInfoCommand { mapOf("visible" to isResumed) },
            )
        )
        return ctl.view
    }

    /** What the page is told about this result: the query, the box and how the page was opened. */
    private fun pageParameters(): Map<String, Any?> {
        // resultData is read once into a local. When there is nothing to read, every field falls
        // back to null and the two flags fall back to false.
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

    // Only the pager's current page is resumed, so resume and pause are this page being shown
    // and left.
    override fun onResume() {
        super.onResume()
        notifyVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        notifyVisibility(false)
    }

    private fun notifyVisibility(visible: Boolean) {
        // Nothing is sent once the view is gone, or before the page has registered a trigger.
        val webApp = controller?.webApp ?: return
        visibilityTrigger?.let { WebAppCallbacks.notifyWebApp(webApp, it, WebViewVisibleData(visible)) }
    }

    private fun addWrongBook(key: String, webApp: WebAppBridge, trigger: String?) {
        // When the VIP gate redirects, nothing is stored or sent, and the page's trigger is not
        // answered here.
        if (redirectIfVipRequired()) return
        // The add goes out once a label is picked in the dialog that the activity shows.
        wrongBookViewModel.setPendingData(AddWrongBookWebData(key, webApp, trigger))
        // The pending data is set before the label list is requested, so it is in place whenever
        // the list comes back.
        wrongBookViewModel.getLabelList()
    }

    private fun removeWrongBook(id: Long, webApp: WebAppBridge, trigger: String?) {
        if (redirectIfVipRequired()) return
        wrongBookViewModel.remove(id, webApp, trigger)
    }

    /**
     * The wrong book's gate, as on the text search result: in restricted regions users without an
     * active VIP are sent to the purchase page and the change is skipped.
     */
    private fun redirectIfVipRequired(): Boolean {
        // The change goes ahead outside restricted regions, or inside one with an active VIP; only
        // the remaining case redirects.
        if (LocaleInfo.isRestrictedRegion(requireContext()).not() || VipManager.isVipActive()) return false
        UrlRouter.open(requireActivity(), "dev://checkmath/VIPPurchase?keyFrom=searchPage&origin=errorBook")
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The page goes back to the pool for the next result page.
        SearchResultWebCache.getInstance().release(cacheKey)
        // Dropping the reference keeps this fragment from touching a controller that the pool may
        // hand to another page.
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
            // Everything goes through the arguments bundle so that it survives the fragment being
            // recreated; the result travels as JSON and is parsed back lazily.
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
