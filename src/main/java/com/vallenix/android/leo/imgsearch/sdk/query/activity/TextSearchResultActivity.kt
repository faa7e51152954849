/*
 * Shows a text search result in a web page inside a bottom-sheet layout. The launcher puts the
 * result into the intent as JSON, and the activity parses it back and closes at once if it is
 * missing or invalid. If the first result item carries question tokens, the view model fetches
 * questions and the web view loads when they arrive; otherwise it loads immediately. Web page
 * commands call back into the activity to add or remove wrong-book entries and to ask the
 * community. Adding waits on label events from the wrong-book view model and a label dialog, while
 * a community-ask success event updates the page and a flag later sent in the URL.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import app.imgsearch.binding.ResultPageBinding
import app.json.MoshiJsonParser
import app.jsbridge.WebAppBridge
import app.router2.UrlRouter
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.data.ApolloEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.query.AddWrongBookCommand
import com.vallenix.android.leo.imgsearch.sdk.query.FetchResultCommand
import com.vallenix.android.leo.imgsearch.sdk.query.FetchWrongBookDataCommand
import com.vallenix.android.leo.imgsearch.sdk.query.QuerySelectLabelDialog
import com.vallenix.android.leo.imgsearch.sdk.query.QueryShowReportDialogCommand
import com.vallenix.android.leo.imgsearch.sdk.query.RemoveWrongBookCommand
import com.vallenix.android.leo.imgsearch.sdk.query.ShowFeedbackDialogCommand
import com.vallenix.android.leo.imgsearch.sdk.query.ShowVideoCommand
import com.vallenix.android.leo.imgsearch.sdk.query.ToCommunityAskCommand
import com.vallenix.android.leo.imgsearch.sdk.query.UgcGuideCommand
import com.vallenix.android.leo.imgsearch.sdk.query.UserInfoCardCommand
import com.vallenix.android.leo.imgsearch.sdk.query.model.QAEnableData
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultWebData
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.AddWrongBookWebData
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryWrongBookViewModel
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QuestionLabelState
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.SearchResultDetailState
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.SearchResultDetailViewModel
import com.vallenix.android.leo.imgsearch.sdk.utils.H5UrlProvider
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.ViewPagerSupportedBottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.webappcommand.BitmapPreviewCommand
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.RefreshStateViewCommand
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.qa.community.CommunityAskActivity
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivity
import livedata.observeEvent
import livedata.observeState
import app.locale.LocaleInfo
import util.MathUtils
import app.webview.WebAppCallbacks

class TextSearchResultActivity : BaseActivity(), ParamsFiller {

    companion object Launcher {
        /**
         * The extra keys written here must match the ones the lazy properties read back, and the
         * result travels as a JSON string rather than as an object.
         */
        fun start(context: Context, resultVO: OralEvaluateResultVO, content: String?, isGuide: Boolean) {
            val intent = Intent(context, TextSearchResultActivity::class.java).apply {
                putExtra("json_string", MoshiJsonParser.toJson5(resultVO, OralEvaluateResultVO::class.java))
                putExtra("content", content)
                putExtra("is_guide", isGuide)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ResultPageBinding.inflate(layoutInflater) }
    private val searchViewModel: SearchResultDetailViewModel by viewModels()
    private val wrongBookViewModel: QueryWrongBookViewModel by viewModels()
    /**
     * Assigned only in setupBottomSheet, which runs from the first pre-draw pass, so reading it
     * before the first frame would throw UninitializedPropertyAccessException.
     */
    private lateinit var behavior: ViewPagerSupportedBottomSheetBehavior

    // Extras of the wrong type fall back to the default value
    private val content by lazy { intent?.extras?.get("content") as? String ?: "" }
    private val isGuide by lazy { intent?.extras?.get("is_guide") as? Boolean ?: false }
    /**
     * Parsed once on first access and nullable; onCreate finishes the activity when it is null or
     * reports itself invalid.
     */
    private val resultVO by lazy {
        MoshiJsonParser.fromJson2(
            intent.getStringExtra("json_string"),
            OralEvaluateResultVO::class.java
        )
    }
    /**
     * Only the first item is used for tokens and position, and tokens are taken only when that
     * item is an ApolloEvaluateItem; index is always 0, and a missing image URL or id becomes an
     * empty string.
     */
    private val searchData by lazy {
        SearchResultData(
            items = resultVO?.items,
            questionTokens = resultVO?.items?.firstOrNull()?.let { item ->
                if (item is ApolloEvaluateItem) {
                    item.dataItem?.questionTokens
                } else {
                    null
                }
            },
            imageUrl = resultVO?.imageUrl ?: "",
            imageId = resultVO?.imageId ?: "",
            index = 0,
            position = resultVO?.items?.firstOrNull()?.position
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContentView, so an unusable result never inflates the layout, binds
        // listeners or starts a fetch.
        if (resultVO == null || resultVO?.isValid() != true) {
            finish()
            return
        }
        setContentView(binding.root)
        // Listeners come first, then initView, which may start the question fetch or load the
        // page, and then the state observers.
        bindListeners()
        initView()
        initViewModel()
    }

    override fun fillParams(params: LoggerParams) {
        // The page name is filled in for click logs only when no value is set yet.
        params.setIfNull("page_name", "searchWord/result")
    }

    private fun bindListeners() {
        binding.editIcon.setOnClickListener {
            logClickActivity("edit")
            // The page finishes before opening the search screen, so it is replaced rather than
            // stacked; editing carries the current text, while the button below starts an empty
            // search.
            finish()
            SearchActivity.start(this, "text", content = content)
        }

        binding.takeAnotherButton.setOnClickListener {
            finish()
            SearchActivity.start(this, "text")
        }

        binding.wrongBookContainer.setOnClickListener {
            // The selection is cleared before the wrong-book page opens.
            wrongBookViewModel.clearSelection()
            UrlRouter.open(this, "native://checkmath/wrongBook?origin=search")
        }

        // When a community question succeeds, the page's setCommunityQuestionAsked callback runs
        // with no argument, and the flag is kept so any later page load sends communityAsked=true.
        LiveEventBus.get<Any>("Community_OnAskSuccess")
            .observe(this) {
                binding.webView.callback(
                    JsBridgeCodec.buildCallbackScript(
                        callback = "setCommunityQuestionAsked",
                        callbackArg = null
                    )
                )
                communityAsked = true
            }
    }

    private var communityAsked = false
    private fun initView() {
        binding.contentText.text = content
        binding.coordinatorLayout.withTopMargin(ScreenUtils.getStatusBarHeight(this))

        binding.wrongBookText.text =
            RemoteLangHelper.getLocalizedText("wrongs_wrongs")

        // The listener removes itself first, so sizing runs exactly once, on the first pre-draw
        // pass, when view heights are known.
        binding.editIcon.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.editIcon.viewTreeObserver.removeOnPreDrawListener(this)
                // Space left between the edit icon and the bottom container
                val height = binding.root.height - binding.editIcon.bottom - binding.bottomContainer.height - 16.dpToPx()
                // For example, root 2000 px, icon bottom 400, container 200 and 16dp as 48 px at
                // density 3 give 1352 px, used for both the state view height and the sheet's peek
                // height.
                binding.stateView.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.height = height
                }

                setupBottomSheet(height)
                // Returning true lets this first frame draw.
                return true
            }
        })

        val questionTokens = searchData.questionTokens
        // Without tokens the page loads now with no questions; with tokens it loads later from the
        // questions observer in initViewModel.
        if (questionTokens.isNullOrEmpty()) {
            initWebView()
        } else {
            searchViewModel.fetchQuestion(questionTokens)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel() {
        val data = searchViewModel.state
        data.observeState(this, SearchResultDetailState::pageState) {
            binding.stateView.setPageState(it)
            // The retry handler is set again on every page-state change, and retry refetches only
            // when tokens exist.
            binding.stateView.onRetry { _ ->
                searchData.questionTokens?.let { questionTokens ->
                    searchViewModel.fetchQuestion(questionTokens)
                }
            }
        }
        data.observeState(this, SearchResultDetailState::questions) {
            // A null list becomes empty; each emission calls initWebView again, rebuilding the
            // commands and reloading the page.
            initWebView(it ?: listOf())
        }

        wrongBookViewModel.selectedCountLiveData.observe(this) {
            updateWrongBookCount(it)
        }

        // Idle shows the loading overlay, Empty hides it, and success opens the label dialog,
        // whose choice goes to add, which works with the data stored earlier by addWrongBook;
        // other states do nothing.
        wrongBookViewModel.labelActionsLiveData.observeEvent(this) {
            when (it) {
                QuestionLabelState.LabelStateEmpty -> {
                    hideActivityLoading()
                }
                is QuestionLabelState.GetLabelSuccess -> {
                    QuerySelectLabelDialog.show(
                        activity = this,
                        labelList = it.labelVO.labelList,
                        autoConfirm = true,
                        frogPage = "searchWord/resultSelectTag"
                    ) { selectedLabel ->
                        wrongBookViewModel.add(selectedLabel)
                    }
                }
                QuestionLabelState.LabelStateIdle -> {
                    showActivityLoading()
                }
                else -> {}
            }
        }
    }

    private fun setupBottomSheet(peekHeight: Int) {
        // The cast assumes the bottom sheet's behavior is a ViewPagerSupportedBottomSheetBehavior;
        // any other type throws ClassCastException.
        behavior = (BottomSheetBehavior.from(binding.bottomSheet) as ViewPagerSupportedBottomSheetBehavior).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the collapsed state uses the plain indicator; expanded, dragging,
                    // settling and any other state use the alternate drawable.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        binding.indicatorLine.setImageResource(ImgSearchDrawables.imgsearch_icon_bar_indicator_line)
                    } else {
                        binding.indicatorLine.setImageResource(ImgSearchDrawables.imgsearch_icon_bar_indicator_line_v)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            // The peek height comes from the pre-draw calculation, and the sheet starts collapsed
            // at that height.
            this.peekHeight = peekHeight
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

    }


    private fun updateWrongBookCount(count: Int) {
        val wrongBookNum = binding.wrongBookNum
        // A count of 0 hides the badge; a count of 150 shows "+99" because the number is capped at
        // 99.
        wrongBookNum.applyVisibility(count > 0)
        wrongBookNum.text = "+${MathUtils.min(count, 99)}"
    }

    /**
     * After the VIP gate, the question data, bridge and trigger are stored in the view model and a
     * label list is requested; the entry is added only after a label is chosen through the label
     * events.
     */
    private fun addWrongBook(questionData: String, webApp: WebAppBridge, trigger: String?) {
        if (redirectIfVipRequired()) {
            return
        }
        wrongBookViewModel.setPendingData(
            AddWrongBookWebData(
                questionData, webApp, trigger
            )
        )
        wrongBookViewModel.getLabelList()

    }

    /**
     * Removing also passes the VIP gate but skips the label step and goes straight to the view
     * model.
     */
    private fun removeWrongBook(id: Long, webApp: WebAppBridge, trigger: String?) {
        if (redirectIfVipRequired()) {
            return
        }
        wrongBookViewModel.remove(
            id,
            webApp,
            trigger
        )
    }

    private fun goToCommunityAsk(text: String, source: String) {
        val questionTokens = searchData.questionTokens
        // The origin is searchWord0 when the search had no question tokens and searchWord1
        // otherwise.
        val queryMethod = if (questionTokens.isNullOrEmpty()) "searchWord0" else "searchWord1"
        CmLoginManager.newLoginBuilder(this)
            .setCallback(object : LoginCallback {
                // The community ask page opens only on the already-logged-in path; onLoginSuccess
                // only calls the interface's default.
                override fun onAlreadyLoggedIn(context: Context?) {
                    CommunityAskActivity.start(
                        c = this@TextSearchResultActivity,
                        content = content,
                        origin = queryMethod
                    )
                }

                override fun onLoginSuccess(context: Context?) {
                    super.onLoginSuccess(context)
                }
            })
            .start()
    }

    /**
     * Each call builds a new command set on the web view; FetchResultCommand answers with
     * searchData plus the questions passed to this call, and reads the callback name from the
     * trigger map's "trigger" entry.
     */
    private fun initWebView(questions: List<Map<String, Any>> = emptyList()) {
        CommandRegistry.newBuilder(binding.webView)
            .addCommand(RefreshStateViewCommand())
            .addCommand(BitmapPreviewCommand())
            .addCommand(FetchResultCommand { webApp, trigger ->
                WebAppCallbacks.send(
                    webApp,
                    trigger?.get("trigger") as? String,
                    SearchResultWebData(
                        items = searchData.items ?: listOf(),
                        questions = questions,
                        imageUrl = searchData.imageUrl,
                        imageId = searchData.imageId,
                        index = searchData.index,
                        position = searchData.position
                    )
                )
            })
            .addCommand(ShowFeedbackDialogCommand())
            .addCommand(FetchWrongBookDataCommand(wrongBookViewModel::fetch))
            .addCommand(AddWrongBookCommand(::addWrongBook))
            .addCommand(RemoveWrongBookCommand(::removeWrongBook))
            .addCommand(ToCommunityAskCommand(::goToCommunityAsk))
            .addCommand(QueryShowReportDialogCommand())
            .addCommand(ShowVideoCommand())
            .addCommand(UgcGuideCommand())
            .addCommand(UserInfoCardCommand())
            .build()

        // The state view is bound to the web view with auto-hide turned off.
        binding.webView.bindWebUI {
            bindStateView(binding.stateView)
            setAutoHide(false)
        }

        // The URL uses the query id, or an empty string when it is missing, with the guide flag;
        // showCommunity comes from a cached module config and is false when none is cached, and
        // communityAsked reflects any earlier ask event.
        binding.webView.loadUrl(
            H5UrlProvider.getTextSearchUrl(resultVO?.queryId ?: "", isGuide).addParamsToUrl {
                val qaEnabled = OrionHelper.loadCachedModule(
                    "cm.qa.enabled",
                    QAEnableData::class.java
                )
                this["showCommunity"] = qaEnabled?.isEnabled ?: false
                this["communityAsked"] = communityAsked
            }
        )
    }

    private fun redirectIfVipRequired(): Boolean {
        // It returns false outside restricted regions or when VIP is active; otherwise it opens
        // the purchase page and returns true so the caller stops.
        if (LocaleInfo.isRestrictedRegion(this).not() || VipManager.isVipActive()) return false

        UrlRouter.open(this, "dev://checkmath/VIPPurchase?keyFrom=searchPage&origin=errorBook")
        return true
    }
}
