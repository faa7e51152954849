/*
 * Shows the result of a photo search: the captured image with question frames drawn over it, and a
 * draggable bottom sheet holding a ViewPager with one result page per search entry. The result
 * arrives as JSON in the intent, and QueryResultViewModel, built from that intent by
 * IntentViewModelFactory, parses it; the activity then reacts to its state. The bitmap sets up the
 * image view and its touch handling. The first search list builds the pager and the bottom sheet,
 * and later lists bump pagerGeneration and rebuild the pages. Changes in sheet state drive the
 * indicator icon and how the image is shown, and dragging a frame re-requests that question after
 * a delay. behavior is only assigned inside setupPager, so code that reads it depends on the first
 * search list having arrived.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.R
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.data.ApolloEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogLogic
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogType
import com.vallenix.android.leo.imgsearch.sdk.query.AdjustFrameGuideDialog
import com.vallenix.android.leo.imgsearch.sdk.query.QueryResultFragment
import com.vallenix.android.leo.imgsearch.sdk.query.QuerySelectLabelDialog
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QuestionLabelState
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import livedata.observeEvent
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryResultState
import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.SearchResultWebCache
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QuestionTokenMatcher
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryResultViewModel
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryWrongBookViewModel
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.SearchResultVideoState
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.EventBindHelper
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.EvaluateShapes
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.imgsearch.sdk.utils.H5UrlProvider
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.dp2px
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.ext.applyVisibility as visible
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.runOnMain as runOnMainThread
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.ViewPagerSupportedBottomSheetBehavior
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.vallenix.android.leo.commonview.view.evaluateimageview.EvaluateImageViewV2
import evaluate.drawable.BaseBoundDrawable
import app.imgsearch.binding.SolveResultBinding
import app.json.MoshiJsonParser
import app.res2.StringResourceIds
import app.router2.UrlRouter
import livedata.observeState as liveShift
import loadstate.LoadState
import app.activity.ActivityStack
import com.vallenix.android.leo.utils.ext.dpToPx as toPx
import theme.ThemeManager
import app.viewutil.applyIndicatorStyle
import app.resources.getResString
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ParamsFiller so that logged events from this screen get the page name and query id
 * filled in by fillParams.
 */
class QueryResultActivity : BaseActivity(), ParamsFiller {
    companion object Launcher {
        /** Callers written as QueryResultActivity.launcher reach this same object. */
        val launcher: Launcher get() = this

        /**
         * Packs the result and its display options into extras. scale defaults to 1f and is read
         * back as scanScale; from and type are read back through extras.get with a cast.
         */
        fun start(context: Context, resultVO: OralEvaluateResultVO, from: PageFrom, pageType: PageType, scale: Float = 1f, index: Int? = null) {
            val intent = Intent(context, QueryResultActivity::class.java).apply {
                // The result is passed as a JSON string and parsed again by the view model from
                // the intent, both with Moshi, whose SDK adapter keeps each item's own type.
                putExtra("json_string", MoshiJsonParser.toJson5(resultVO, OralEvaluateResultVO::class.java))
                // A missing or mistyped "from" extra leaves pageFrom null, which falls through to
                // the default back handling and the non-guide button text.
                putExtra("from", from)
                putExtra("type", pageType)
                putExtra("index", index)
                putExtra("scale", scale)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initBottomSheet, which runs from setupPager on the first search list emission.
     */
    private lateinit var behavior: ViewPagerSupportedBottomSheetBehavior
    /**
     * The factory hands the launching intent to the view model, so the state and data below come
     * from the extras written by start.
     */
    private val viewModel: QueryResultViewModel by viewModels { IntentViewModelFactory(this) }
    private val queryWrongBookViewModel: QueryWrongBookViewModel by viewModels()
    /**
     * The share of the screen the half-expanded sheet covers; the image area keeps the remaining
     * third as its minimum height.
     */
    private val halfExpandedRatio = 0.667f
    /**
     * False until the first searchList emission; it separates the one-time pager setup from later
     * list updates caused by frame adjustments.
     */
    private var frameAdjusted = false
    /**
     * Incremented on every list update after the first and placed in the high 32 bits of the pager
     * item ids.
     */
    private var pagerGeneration = 0
    /**
     * Pending delayed re-request started after a frame drag; a new touch-down cancels it.
     */
    private var initJob: Job? = null
    /**
     * selectedRect and selectedIndex are captured when a drag ends and are read by
     * requestSelectedQuestion, including on retry.
     */
    private var selectedRect: Rect? = null
    private var selectedIndex = 0
    /**
     * Set when a drag ends with a true flag and cleared after the 1 s delay, choosing between the
     * delayed re-request and a plain redraw.
     */
    private var guideShowing = false
    private val pageFrom: PageFrom? by lazy {
        intent?.extras?.get("from") as? PageFrom
    }
    private val isGuide by lazy { pageFrom == PageFrom.ORAL_DETAIL_GUIDE }
    private val pageType: PageType by lazy {
        (intent?.extras?.get("type") as? PageType) ?: PageType.Search
    }
    /**
     * Read afresh from view model state on each access, so it is null until the state holds a
     * result.
     */
    private val data get() = viewModel.state.value?.resultVO
    /**
     * Example: a 2400 px screen gives (2400 * 0.333).toInt() = 799 px as the smallest image
     * height.
     */
    private val queryImageMinHeight by lazy { (ScreenUtils.getScreenHeight() * (1 - halfExpandedRatio)).toInt() }
    private val scanScale by lazy { intent.getFloatExtra("scale", 1f) }
    private val binding by lazy { SolveResultBinding.inflate(layoutInflater) }
    /**
     * Built on first access with one false entry per item in data.items, or empty when data is
     * null. A slot is set true when its page's frame is dragged, and the flag is passed to that
     * page's fragment.
     */
    private val frameIsAdjustedList by lazy {
        val l = data?.items?.size ?: 0
        ArrayList<Boolean>(l).apply {
            repeat(l) {
                add(false)
            }
        }
    }
    /**
     * The guide entry into a Search page logs under its own page name; every other case uses the
     * page type's frogPage.
     */
    private val frogPage by lazy {
        if (pageType == PageType.Search && pageFrom == PageFrom.ORAL_DETAIL_GUIDE) {
            "questionGuidanceResultPage"
        } else {
            pageType.frogPage
        }
    }

    /**
     * The URL and texts are resolved once, when the enum is first initialized, not per launch.
     */
    enum class PageType(val webUrl: String, val emptyTitle: String, val emptyMessage: String, val frogPage: String) {
        Search(
            H5UrlProvider.getUrl("search"),
            getResString(StringResourceIds.photo_search_no_answer_found),
            getResString(StringResourceIds.photo_search_description_search),
            "questionSearchPage"
        );
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before setContentView, so an invalid or missing result closes the screen without
        // inflating or binding any views.
        if (data?.isValid != true) {
            finish()
            return
        }
        QueryApiFrogLogic.onComplete(QueryApiFrogType.Search)
        setContentView(binding.root)
        bindListeners()
        initView()
        // Observers are registered after the views and listeners exist, because the searchList
        // observer builds the pager and bottom sheet right away.
        initViewModel()

        showAdjustGuideIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shrinks the shared web cache and drops the bitmap cached under this result's image URL,
        // keyed by the same parsed Uri.
        SearchResultWebCache.getInstance().trim()
        viewModel.state.value?.resultVO?.imageUrl?.let {
            BitmapCacheHelper.removeCache(Uri.parse(it))
        }
    }

    /**
     * Shows the frame-adjust guide only when the store flag is still set and the result status is
     * 1. Clearing the flag first stops later results from showing it again while the flag stays
     * false.
     */
    private fun showAdjustGuideIfNeeded() {
        val searchSdk = SearchSdkStore
        if (searchSdk.shouldShowAdjustGuideDialog && data?.status == 1) {
            searchSdk.shouldShowAdjustGuideDialog = false
            getOrShowDialog(AdjustFrameGuideDialog::class.java, Bundle(), "")
        }
    }

    private fun bindListeners() {
        // Entry from the guide gets its own bottom-button label; every other case uses the generic
        // "check more" string.
        binding.btnTakeAnother.textView.text = getString(
            if (pageType == PageType.Search && pageFrom == PageFrom.ORAL_DETAIL_GUIDE) {
                StringResourceIds.photo_search_guide_result_bottom_btn
            } else {
                StringResourceIds.check_checkmore
            }
        )
        binding.btnTakeAnother.setOnClickListener {
            onAgainTakePhotoClick(it)
        }

        binding.backArrow.setOnClickListener {
            onBackClick(it)
        }

        binding.layoutIndicator.setOnClickListener {
            onBottomSheetToggleClick(it)
        }

        binding.btnUploadSource.setOnClickListener {
            onUploadQuestionClick(it)
        }

        // Switching pages pops a collapsed sheet up to half-expanded, logs the new page, and
        // resyncs the indicator and image for the sheet state.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                logDisplay(position)
                syncSheetState()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        binding.wrongBookContainer.setOnClickListener {
            onWrongBookClick(it)
        }
    }


    private fun onAgainTakePhotoClick(view: View) {
        logClick("againTakePhoto")
        // Only the Search page type relaunches the search screen; the click is logged either way.
        if (pageType == PageType.Search) {
            ActivityUtils.startSearch(this)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onBottomSheetToggleClick(view: View) {
        // Expanded or collapsed sheets go to half-expanded; a half-expanded sheet is left as it
        // is.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED || behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    private fun onUploadQuestionClick(view: View) {
        UrlRouter.open(
            this,
            "native://checkmath/uploadQuestionSource?from=from_search_result"
        )
        // Opens the in-app upload route for the question source and logs the click under the
        // no-result path.
        logClick("noresult/uploadQuestion")
    }

    private fun onWrongBookClick(view: View) {
        // Clears the pending wrong-book selection before opening the wrong-book screen, so the
        // count badge resets.
        queryWrongBookViewModel.clearSelection()
        UrlRouter.open(this, "native://checkmath/wrongBook?origin=search")
    }

    private fun handleViewState(state: LoadState?) {
        when (state) {
            LoadState.Loading -> binding.stateView.showLoading()
            // On success the content is shown and the selected question frame is redrawn for the
            // current page, with the second argument false.
            LoadState.Success -> {
                binding.stateView.showContent()
                binding.queryImage.showSelectedQuestion(binding.viewPager.currentItem, false)
            }
            LoadState.Failed -> binding.stateView.showError()
            null -> Unit
        }
    }

    private fun updateWrongBookNum(num: Int) {
        // The badge is hidden at zero and capped in text: 150 selected shows "+99", 5 shows "+5".
        binding.wrongBookNum.visible(num > 0)
        binding.wrongBookNum.text = "+${num.coerceAtMost(99)}"
    }

    /**
     * Runs once, from the first search list. It preloads questions, installs the adapter and
     * indicator, creates the bottom sheet, and then selects the first result.
     */
    private fun setupPager() {
        viewModel.preloadQuestions(data?.questions?.let { QuestionTokenMatcher(it) })
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // A position with no search entry gets a blank Fragment, as does the single page
                // that getCount reports for an empty or missing list.
                return viewModel.state.value?.searchList?.getOrNull(position)?.let {
                    QueryResultFragment.newInstance(
                        it,
                        data?.queryId,
                        isGuide,
                        pageFrom,
                        frameIsAdjustedList[position]
                    )
                } ?: Fragment()
            }

            override fun getCount(): Int {
                return (viewModel.state.value?.searchList?.size ?: 1).coerceAtLeast(1)
            }

            // POSITION_NONE makes notifyDataSetChanged discard every current page, so pages are
            // rebuilt from the new list.
            override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE

            // The id changes with each new search list, so the fragment tags change and getItem
            // builds new fragments.
            override fun getItemId(position: Int): Long = (pagerGeneration.toLong() shl 32) + position

            // One-based titles, which the indicator tabs display as "1", "2", and so on.
            override fun getPageTitle(position: Int): CharSequence = "${position + 1}"
        }
        binding.viewPager.clipToPadding = false
        binding.indicator.setViewPager(binding.viewPager)
        binding.indicator.applyIndicatorStyle(ThemeManager.resultTheme().indicatorStyle())

        // The bottom sheet must exist before selectResult and initSelectQuestion, because
        // showQuestion sets behavior.state.
        initBottomSheet()
        viewModel.selectResult(0)

        binding.viewPager.currentItem = 0
        initSelectQuestion(0)
    }

    // 当 sheet 经历状态变化时同步指示器图标和 QueryImage 的显示状态
    private fun syncSheetState() {
        updateIndicatorIcon()
        updateQueryImageForState()
    }

    // 先将当前 tab 滚动到中间，再根据当前 sheet 状态更新指示器图标（展开 → line_v，折叠/半展开 → line）
    private fun updateIndicatorIcon() {
        scrollTabToCenter()
        when (behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> binding.indicatorLine.setImageResource(R.drawable.imgsearch_icon_bar_indicator_line_v)
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> binding.indicatorLine.setImageResource(R.drawable.imgsearch_icon_bar_indicator_line)
        }
    }

    // 根据当前 sheet 状态更新 QueryImage 显示（展开/折叠时重置居中，半展开时显示选中题目）
    private fun updateQueryImageForState() {
        when (behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> binding.queryImage.resetCenter()
            BottomSheetBehavior.STATE_HALF_EXPANDED -> binding.queryImage.showSelectedQuestion(binding.viewPager.currentItem)
        }
    }

    private fun initBottomSheet() {
        // The cast throws ClassCastException if the layout's bottom sheet behavior is not the
        // ViewPager-supporting subclass.
        behavior = BottomSheetBehavior.from(binding.layoutBottomSheet) as ViewPagerSupportedBottomSheetBehavior
        behavior.run {
            addBottomSheetCallback(getBottomSheetCallBack())
            // A 68 dp peek height stays visible when the sheet is collapsed, and the half-expanded
            // height uses the shared ratio.
            peekHeight = 68.dp2px()
            halfExpandedRatio = this@QueryResultActivity.halfExpandedRatio
        }
    }

    // ScrollView 需要 view measure/layout 完成后才有有效宽度，因此用 post 延迟操作
    private fun scrollTabToCenter() {
        // Tabs are treated as evenly spaced at twice tabHalfWidth. Example at density 3 on a 1080
        // px screen: half width 54 + 18 = 72 and offset 30, so item 5 gives 144 * 5 + 72 + 30 -
        // 540 = 282. Item 0 gives a negative value, which is clamped to 0.
        val tabHalfWidth = 18.dp2px() + 12.dp2px() / 2
        val offset = 10.toPx()
        val screenWidth = ScreenUtils.getScreenWidth()
        val tabScrollX = tabHalfWidth * 2 * binding.viewPager.currentItem + tabHalfWidth + offset - screenWidth / 2
        val x = tabScrollX.coerceAtLeast(0)
        if (binding.horizontalScrollView.width > 0) {
            binding.horizontalScrollView.smoothScrollTo(x, binding.horizontalScrollView.scrollY)
        } else {
            // -2 is WRAP_CONTENT. The width is reset before posting the scroll so that the layout
            // pass can measure it first.
            binding.horizontalScrollView.layoutParams = binding.horizontalScrollView.layoutParams.apply { width = -2 }
            binding.horizontalScrollView.post {
                binding.horizontalScrollView.smoothScrollTo(x, binding.horizontalScrollView.scrollY)
            }
        }
    }

    private fun getBottomSheetCallBack() = object : BottomSheetBehavior.BottomSheetCallback() {
        // Both values are computed lazily on first use. queryImageMaxHeight reads peekHeight only
        // after initBottomSheet has set it.
        private val statusBarHeight by lazy { ScreenUtils.getStatusBarHeight(this@QueryResultActivity) }
        private val queryImageMaxHeight by lazy { ScreenUtils.getScreenHeight() - behavior.peekHeight }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // While the state view shows an error, sheet state changes leave the indicator and
            // image untouched.
            if (binding.stateView.curStatus == StateViewStatus.ERROR) {
                return
            }
            syncSheetState()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The image area ends where the sheet begins, clamped between the min and max heights.
            // Example: 2400 px screen, peek 204 px, status bar 75 px, sheet top 500 gives 575,
            // which is raised to the 799 minimum.
            val h = bottomSheet.top + statusBarHeight
            val height = h.coerceAtMost(queryImageMaxHeight).coerceAtLeast(queryImageMinHeight)
            setQueryImageHeight(height)
        }
    }

    private fun setQueryImageHeight(height: Int) {
        binding.queryImageWrapper.layoutParams = binding.queryImageWrapper.layoutParams.apply {
            this.height = height
        }
        // Setting the wrapper's layout params and then requesting layout on the image makes it
        // redraw at the new height.
        binding.queryImage.requestLayout()
    }

    private fun initSelectQuestion(position: Int) {
        // Only the first page is logged here; later pages are logged from onPageSelected.
        if (position == 0) logDisplay(position)

        binding.horizontalScrollView.layoutParams = binding.horizontalScrollView.layoutParams.apply { width = -2 }
        runOnMainThread {
            if (binding.queryImage.needAnimateInitialScale) {
                val bitmap = viewModel.state.value?.bitmap
                if (bitmap == null) return@runOnMainThread
                // 放大到屏幕宽度，动画结束后以该比例作为最小缩放
                val minScale = ScreenUtils.getScreenWidth() * 1f / bitmap.width
                val started =
                    binding.queryImage.animateScale(minScale)
                        ?.withDuration(300)
                        ?.withInterruptible(false)
                        ?.withOnAnimationEventListener(object : SubsamplingScaleImageView.OnAnimationEventListener {
                            override fun onComplete() {
                                binding.queryImage.minScale = minScale
                                showQuestion(binding.viewPager.currentItem)
                            }

                            override fun onInterruptedByNewAnim() = Unit
                            override fun onInterruptedByUser() = Unit
                        })
                        ?.start() != null
                // If animateScale or any step of the chain returns null, no animation runs, so the
                // question is shown at once instead of waiting for onComplete.
                if (!started) {
                    showQuestion(binding.viewPager.currentItem)
                }
            } else {
                showQuestion(binding.viewPager.currentItem)
            }
        }
    }

    private fun showQuestion(index: Int) {
        // Shrinks the image to its minimum height and half-expands the sheet before framing the
        // question, so the frame is drawn in the reduced area.
        setQueryImageHeight(queryImageMinHeight)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        binding.queryImage.showSelectedQuestion(index)
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any page_name or queryid already set by the caller of the log call.
        params.setIfNull("page_name", frogPage)
        params.setIfNull("queryid", data?.queryId)
    }

    private fun initView() {
        // Closes the search screen if it is still on the activity stack, so back handling from
        // here controls whether it is reopened.
        ActivityStack.findActivity(SearchActivity::class.java)?.finish()
        setActivityStatusBarMode(true)
        binding.wrongBook.text = RemoteLangHelper.getLocalizedText("wrongs_wrongs")

        binding.bottomContainer.visible(pageType == PageType.Search)

        binding.tvEmptyTitle.text = pageType.emptyTitle
        binding.tvEmptyMessage.text = pageType.emptyMessage
        binding.btnUploadSource.textView.setPadding(16.dp2px(), 9.dp2px(), 16.dp2px(), 9.dp2px())

        // Retry reissues the request for the current frame selection rather than reloading the
        // whole result.
        binding.stateView.onRetry {
            requestSelectedQuestion()
        }
    }

    // 用当前选框截取的图片重新请求选中题目的结果
    private fun requestSelectedQuestion() {
        // Does nothing unless the selected position, the cropped bitmap, data and selectedRect are
        // all present. Before any frame drag selectedRect is null, so retry has no effect then.
        val selectedOriginPosition = binding.queryImage.getSelectedOriginPosition()
        // The upside-down flag is passed so the crop matches the 180 degree rotation applied in
        // initQueryImage.
        val selectedBitmap = binding.queryImage.getSelectedBitmap(selectedRect, EvaluateShapes.isAllUpsideDown(data))
        if (selectedOriginPosition != null && selectedBitmap != null && data != null && selectedRect != null) {
            viewModel.updateSingleQuestion(selectedBitmap, selectedIndex, data!!.queryId, selectedOriginPosition, selectedRect!!)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun initViewModel() {
        viewModel.state.run {
            liveShift(this@QueryResultActivity, QueryResultState::bitmap) { bitmap ->
                initQueryImage(bitmap)
            }

            liveShift(this@QueryResultActivity, QueryResultState::showPlaceholder) { visible ->
                binding.placeholderImage.visible(visible)
            }

            // The first list builds the pager. A later list comes from a re-request after a frame
            // drag, so it is logged as an adjustment with the token of selectedIndex, and the
            // pages are rebuilt under a new generation.
            liveShift(this@QueryResultActivity, QueryResultState::searchList) { items ->
                if (!frameAdjusted) {
                    frameAdjusted = true
                    setupPager()
                } else {
                    logClick("adjust") {
                        setIfNull("questiontoken", items[selectedIndex].questionTokens)
                        setIfNull("origin", pageFrom?.from)
                    }
                    pagerGeneration++
                    binding.viewPager.adapter?.notifyDataSetChanged()
                }
            }
            liveShift(this@QueryResultActivity, QueryResultState::showEmptyView) { visible ->
                updateEmptyView(visible)
            }
        }

        // The load state of the single-question request drives the loading, content and error
        // views.
        viewModel.solutionLiveData.observe(this) {
            handleViewState(it)
        }

        viewModel.videoStateData.run {
            // Video availability per tab is copied into pairs and pushed to the indicator to mark
            // the tabs.
            liveShift(this@QueryResultActivity, SearchResultVideoState::video) { tabVideoList ->
                binding.indicator.refreshTabVideo(tabVideoList.map { it.first to it.second })
            }
        }
        queryWrongBookViewModel.selectedCountLiveData.observe(this) {
            updateWrongBookNum(it)
        }
        // The label dialog of the pages' wrong-book adds (QueryResultFragment): loading while the
        // labels load, then the dialog, whose picked label completes the add.
        queryWrongBookViewModel.labelActionsLiveData.observeEvent(this) {
            when (it) {
                // LabelStateIdle shows the activity loading view and LabelStateEmpty hides it; any
                // other state is ignored.
                QuestionLabelState.LabelStateEmpty -> hideActivityLoading()
                is QuestionLabelState.GetLabelSuccess -> {
                    QuerySelectLabelDialog.show(
                        activity = this,
                        labelList = it.labelVO.labelList,
                        autoConfirm = true,
                        frogPage = "$frogPage/resultSelectTag"
                    ) { selectedLabel ->
                        queryWrongBookViewModel.add(selectedLabel)
                    }
                }
                QuestionLabelState.LabelStateIdle -> showActivityLoading()
                else -> {}
            }
        }
    }

    // 初始化题目图片，并绑定按下、拖动选框抬起和点击题目的事件
    private fun initQueryImage(bitmap: Bitmap?) {
        // A null bitmap is ignored, so the image view, touch helper and click listener stay
        // unbound until a bitmap arrives.
        if (bitmap == null) {
            return
        }
        binding.queryImage.initData(data, bitmap, scanScale)
        // When every question is upside down, the whole image wrapper is turned 180 degrees.
        if (EvaluateShapes.isAllUpsideDown(data)) {
            binding.queryImageWrapper.rotation = 180f
        }

        val helper = EventBindHelper()
        // Touches on the handleEvent view are routed to the query image through the helper.
        helper.bindEventView(binding.handleEvent, binding.queryImage)
        helper.setOnActionDown {
            // Cancels a pending delayed re-request so a new drag is not overridden by the previous
            // frame, then shows only the current page's question.
            initJob?.cancel()
            binding.queryImage.onlyShowSelectedQuestion(binding.viewPager.currentItem)
        }
        helper.setOnMoveUp {
            // A true flag from the helper marks the current page's frame as adjusted and starts
            // the delayed path below.
            if (it) {
                guideShowing = true
                frameIsAdjustedList[binding.viewPager.currentItem] = true
            }
            selectedIndex = binding.viewPager.currentItem
            selectedRect = binding.queryImage.getSelectedRect()
            if (guideShowing) {
                // After 1 s the sheet returns to half-expanded. From expanded or collapsed, the
                // image shrinks 500 ms later, once the sheet has settled; the re-request is sent
                // right after the state change without waiting for that second delay.
                initJob = lifecycleScope.launch {
                    delay(1000)
                    guideShowing = false
                    when (behavior.state) {
                        BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                            // 等 sheet 回到半展开后再缩小图片区域
                            lifecycleScope.launch {
                                delay(500)
                                setQueryImageHeight(queryImageMinHeight)
                                binding.queryImage.onlyShowSelectedQuestion(selectedIndex, true)
                            }
                        }
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> binding.queryImage.onlyShowSelectedQuestion(selectedIndex, true)
                    }
                    requestSelectedQuestion()
                }
            } else {
                // Without an adjustment, the current page's frame is simply redrawn with the
                // second argument false.
                binding.queryImage.showSelectedQuestion(binding.viewPager.currentItem, false)
            }
        }
        binding.queryImage.onItemDrawableClickListener = object : EvaluateImageViewV2.OnItemDrawableClickListener {
            // Tapping a question frame on the image selects that question's page.
            override fun onDrawableClick(drawable: BaseBoundDrawable?) = selectQuestion(drawable)
        }
    }

    private fun selectQuestion(drawable: BaseBoundDrawable?) {
        viewModel.state.value?.let {
            val userData = drawable?.userData
            // The page index comes from the drawable's EvaluateItem data; any other or null data
            // yields -1, and the tap is ignored. Nothing happens before the state holds a value.
            val index = if (userData is EvaluateItem<*>) {
                userData.indexSelectedQuestion
            } else {
                -1
            }
            if (index != -1) {
                // Jumps without a smooth scroll; onPageSelected still fires for a different page
                // and resyncs the sheet.
                binding.viewPager.setCurrentItem(index, false)
            }
        }
    }

    private fun updateEmptyView(visible: Boolean) {
        if (visible) {
            // Logged only when the empty view is shown, not when it is hidden.
            logEvent("noresult/display")
        }
        binding.emptyView.visible(visible)
        // The tab strip and the pager are hidden while the empty view shows, and shown again when
        // it hides.
        binding.horizontalScrollView.visible(!visible)
        binding.viewPager.visible(!visible)
    }

    override fun onBackPressed() {
        // Entry from the query page or the guide finishes this screen and relaunches search; any
        // other origin uses the default back behavior.
        when (pageFrom) {
            PageFrom.QUERYPAGE -> {
                finish()
                ActivityUtils.startSearch(this)
            }

            PageFrom.ORAL_DETAIL_GUIDE -> {
                finish()
                ActivityUtils.startSearch(this)
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Logs a display event for the page at pos from its first item, only when that item is an
     * ApolloEvaluateItem. A page with a solve result logs source "result"; otherwise it logs
     * "search" with the first question token.
     */
    private fun logDisplay(pos: Int) {
        viewModel.state.value?.let { state ->
            when (pageType) {
                PageType.Search -> {
                    val itemList = state.searchList?.getOrNull(pos)?.run {
                        items?.firstOrNull() as? ApolloEvaluateItem
                    }
                    itemList?.let {
                        logEvent("display") {
                            setIfNull("origin", pageFrom?.from)
                            if (it.hasSolveResult()) {
                                setIfNull("source", "result")
                            } else {
                                setIfNull("source", "search")
                                setIfNull("questiontoken", it.dataItem?.questionTokens?.firstOrNull())
                            }
                        }
                    }
                }
            }
        }
    }

    private class IntentViewModelFactory constructor(private val activity: QueryResultActivity) : ViewModelProvider.Factory {
        /**
         * Returns a QueryResultViewModel for whatever class is requested, through an unchecked
         * cast; it is only used through the viewModels delegate for that type.
         */
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return QueryResultViewModel(activity.intent) as T
        }
    }
}
