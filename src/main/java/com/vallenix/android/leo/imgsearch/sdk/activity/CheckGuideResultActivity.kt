/*
 * Shows a bundled guide image with evaluation results drawn over it, plus a bottom sheet of detail
 * pages, one per result item that can show a detail. onCreate parses the result JSON from the
 * intent and finishes at once if it is missing, fails to parse or is not valid, before any view is
 * set up. The drawable is decoded, stored in BitmapCacheHelper's memory cache and aliased under an
 * android.resource URL, so Glide and every detail page load it by that URL; the cache entry is
 * dropped in onDestroy. Taps on image markers, the title bar and page swipes all update
 * currentPage and sheetState, which refreshViews reads to sync the indicator, mask and highlighted
 * marker.
 */
package com.vallenix.android.leo.imgsearch.sdk.activity

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import appcontext.AppContextHolder
import app.activity.ActivityStack
import com.bumptech.glide.Glide
import com.vallenix.android.leo.commonview.view.evaluateimageview.EvaluateImageViewV2
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.R
import com.vallenix.android.leo.imgsearch.sdk.check.CheckModelRegistry
import com.vallenix.android.leo.imgsearch.sdk.data.ApolloEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.LeoOralEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.QueryDetailPageData
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.ViewPagerSupportedBottomSheetBehavior
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEvent
import util.ClipNumberFormat
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import theme.ThemeManager
import app.imgsearch.binding.OralGuideQueryDetailBinding
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.BoundedDrawable
import evaluate.drawable.BoundsCalculator
import evaluate.drawable.ImageProducer
import app.json.MoshiJsonParser
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy
import viewstyle.applyStyle
import app.viewutil.applyBoundsToView
import app.viewutil.applyIndicatorStyle
import app.viewutil.rectFToRect
import app.viewutil.rectToRectF
import app.viewutil.rectangleVoToRect
import app.viewutil.setDebouncedClickListener

class CheckGuideResultActivity : BaseActivity(), ParamsFiller {

    /**
     * Inflated lazily, on first use, which is the setContentView call in onCreate.
     */
    private val viewBinding by lazy { OralGuideQueryDetailBinding.inflate(layoutInflater) }
    /**
     * URI returned by cacheBitmap in initViews; onDestroy passes it to the memory cache's remove.
     */
    private var cacheUri: Uri? = null
    /**
     * Assigned only when parsing succeeds; onCreate returns before initViews otherwise, so later
     * code can read it without a check.
     */
    private lateinit var evaluateResult: OralEvaluateResultVO
    private lateinit var bottomSheetBehavior: ViewPagerSupportedBottomSheetBehavior
    /**
     * Built from evaluateResult on first access, so it must not be read before
     * loadResultFromIntent returns true. Because of the isShowDetail filter, its indices can
     * differ from those of evaluateResult.items.
     */
    private val queryItems: List<QueryDetailPageData> by lazy { createItemDetailData() }
    /**
     * Index of the selected detail page; set in onPageSelected and read when choosing which marker
     * to highlight.
     */
    private var currentPage = 0
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val indicatorRadius by lazy { AppContextHolder.getContext().resources.getDimension(R.dimen.page_query_indicator_radius_max) }
    private val indicatorHalfTextMargin by lazy { AppContextHolder.getContext().resources.getDimension(R.dimen.page_query_indicator_text_margin) / 2 }
    private val statusBarHeight by lazy { ScreenUtils.getStatusBarHeight(this) }
    /**
     * Last sheet state reported by the sheet callback. It is saved under stateKey and restored in
     * onCreate.
     */
    private var sheetState = BottomSheetBehavior.STATE_COLLAPSED
    private val stateKey = "KEY_STATE"
    var pageFrom: PageFrom? = null

    private val checkModel = CheckModelRegistry()
    private val guideImageId by lazy { R.drawable.imgsearch_cm_oral_guide }
    /**
     * The android.resource URL of the guide drawable. It serves as the cache alias key and as
     * every page's imageUrl.
     */
    private val bitmapUrl by lazy { "android.resource://" + AppContextHolder.getContext().packageName + "/${guideImageId}" }

    /**
     * Returns false when the extra is missing or blank, or when parsing throws; otherwise the page
     * opens only if the result reports
     * itself valid.
     */
    private fun loadResultFromIntent(): Boolean {
        val jsonString = intent.getStringExtra("oralEvaluateResultVO")
        if (!jsonString.isNullOrBlank()) {
            try {
                // The !! turns a null parse result into an exception, which the Throwable catch
                // below turns into false.
                evaluateResult = MoshiJsonParser.fromJson2(jsonString!!, OralEvaluateResultVO::class.java)!!
            } catch (e: Throwable) {
                return false
            }
        } else {
            return false
        }
        return evaluateResult.isValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Falls back to ORAL_DETAIL_GUIDE when the extra is absent or is not a PageFrom.
        pageFrom = intent.getSerializableExtra("from") as? PageFrom ?: PageFrom.ORAL_DETAIL_GUIDE
        StatusBarUtils.makeTranslucent(this)
        StatusBarUtils.setupStatusBar(this, window.decorView, true)
        viewBinding.takePhotoText.applyStyle(ThemeManager.commonTheme().takePhotoStyle())
        // Returning here skips initViews, so a finished activity never builds queryItems, the
        // pager or the sheet.
        if (!loadResultFromIntent()) {
            finish()
            return
        }
        // The restored value is what the indicator-line tap sees until the sheet callback reports
        // a new state.
        sheetState = savedInstanceState?.getInt(stateKey, sheetState) ?: sheetState
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first display.
        logEvent("display") {
            setIfNull("coursetype", 5)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(stateKey, sheetState)
    }

    override fun onDestroy() {
        super.onDestroy()
        BitmapCacheHelper.memoryCache.remove(cacheUri)
        checkModel.release()
    }

    private fun hideResultAnimation() {
        viewBinding.resultLottie.visibility = View.GONE
        viewBinding.resultLottie.cancelAnimation()
    }

    private fun initViews() {
        // Closes the camera screen if it is still on the stack, so leaving this page does not
        // return to it.
        ActivityStack.findActivity(CheckCameraActivity::class.java)?.finish()
        // initViewPager runs before initBottomSheet, so the pager already has its adapter when the
        // indicator is bound to it.
        initTopBar()
        initViewPager()
        initBottomSheet()
        // Glide delivers the decoded bitmap here, and initQueryImageOf draws the result overlays
        // and starts the animation.
        val bitmapTarget = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                initQueryImageOf(resource)
            }
        }
        val opt = BitmapFactory.Options()
        // Setting all three densities to 160, the platform baseline, stops decodeResource from
        // scaling. The bitmap therefore keeps the file's pixel size instead of the screen
        // density's.
        opt.inDensity = 160
        opt.inTargetDensity = 160
        opt.inScreenDensity = 160
        val bitmap = BitmapFactory.decodeResource(resources, guideImageId, opt)
        // If caching yields no URI, aliasing is skipped.
        cacheUri = BitmapCacheHelper.memoryCache.cacheBitmap(bitmap)
        // Make the resource url resolve to the cached bitmap
        cacheUri?.let {
            val alias = Uri.parse(bitmapUrl)
            BitmapCacheHelper.memoryCache.run {
                // Any earlier entry under the alias is removed first, so the alias points only at
                // this instance's bitmap.
                remove(alias)
                addAlias(alias, it)
            }
        }
        // Glide's memory and disk caches are bypassed, so this load does not reuse an earlier
        // Glide result for the same URL.
        Glide.with(this).asBitmap().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .load(bitmapUrl)
            .into(bitmapTarget)
        viewBinding.takePhotoText.setDebouncedClickListener { onTakePhotoClick() }
        viewBinding.titleBar.setOnClickListener {
            // Reopens the detail for the page the pager is on; getOrNull makes the tap do nothing
            // when there are no pages.
            queryItems.getOrNull(viewBinding.bottomViewPager.currentItem)?.evaluateItem?.let {
                showItemDetail(it)
            }
        }
        SearchSdkStore.resetShouldShowCheckGuide()
        // The title is replaced only when the result's title reports itself valid; otherwise the
        // layout's title stays.
        if(evaluateResult.checkResultTitle?.isValid == true) {
            viewBinding.titleBar.setTitle(evaluateResult.checkResultTitle)
        }
        viewBinding.toSupportQuestionText.setOnClickListener {
            logClickActivityWithDefault("check")
            ActivityUtils.openSupportedTypesWebView(this)
        }

    }

    /**
     * Taking a new photo means leaving this page; exitPage finishes it with the exit animation.
     */
    private fun onTakePhotoClick() {
        logClickActivityWithDefault("takePhotoButton")
        exitPage()
    }

    private fun refreshViews() {
        updateIndicatorImage()
        updateQueryImageVisibility()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ActivityUtils.applyExitAnimation(this)
    }

    private fun exitPage() {
        finish()
        ActivityUtils.applyExitAnimation(this)
    }

    private fun initBottomSheet() {
        // The cast throws ClassCastException unless the layout gives the sheet this behavior
        // subclass.
        bottomSheetBehavior =
            BottomSheetBehavior.from(viewBinding.bottomSheet) as ViewPagerSupportedBottomSheetBehavior
        bottomSheetBehavior.addBottomSheetCallback(createSheetCallback())
        // The peek height is two thirds of the screen minus 60dp. For example, a 2000 px screen at
        // density 3 gives 1334 − 180 = 1154 px.
        val height = (ScreenUtils.getScreenHeight() * 0.667f).toInt() - ClipNumberFormat.dpToPx(60)
        bottomSheetBehavior.peekHeight = height
        // The sheet starts hidden; onFirstLayout collapses it to peek height once it has been laid
        // out.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.onLayoutChangeListener = object :
            ViewPagerSupportedBottomSheetBehavior.OnLayoutChangeListener {
            override fun onFirstLayout() {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        viewBinding.indicator.setViewPager(viewBinding.bottomViewPager)
        viewBinding.indicator.applyIndicatorStyle(ThemeManager.resultTheme().indicatorStyle())
        viewBinding.indicatorLine.setDebouncedClickListener {
            // A tap on the line only collapses an expanded sheet; in any other state it does
            // nothing.
            if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun createSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                sheetState = newState
                // Posting to the pager defers the refresh to a later pass of the main thread,
                // after the current callback has returned.
                viewBinding.bottomViewPager.post { refreshViews() }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val layoutParams = viewBinding.queryImage.layoutParams
                // Example: on a 2000 px screen at density 3 with a 150 px title bar, max = 2000 −
                // 180 − 150 = 1670 and min = 666. A sheet top of 1000 with a 60 px status bar then
                // gives 1060.
                val maxHeight = ScreenUtils.getScreenHeight() -
                        ClipNumberFormat.dpToPx(60) - viewBinding.titleBar.height
                val minHeight = (ScreenUtils.getScreenHeight() * 0.333f).toInt()
                // Keep the query image above the sheet, clamped between min and max height
                layoutParams.height = (bottomSheet.top + statusBarHeight)
                    .coerceAtMost(maxHeight)
                    .coerceAtLeast(minHeight)
                viewBinding.queryImage.layoutParams = layoutParams
                // slideOffset goes negative while the sheet moves toward hidden, and
                // setOverlayAlpha clamps that to 0.
                setOverlayAlpha(slideOffset)
            }
        }
    }

    private fun initTopBar() {
        viewBinding.backArrow.setDebouncedClickListener {
            logClickActivityWithDefault("close")
            onBackPressed()
        }
        viewBinding.backArrow.visibility = View.VISIBLE
        val marginLayoutParams = viewBinding.backArrow.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar is made translucent in onCreate, so the back arrow and coordinator are
        // pushed down by its height to stay below it.
        marginLayoutParams.topMargin = ClipNumberFormat.dpToPx(7) + statusBarHeight
        viewBinding.backArrow.layoutParams = marginLayoutParams
        val marginLayoutParams2 = viewBinding.coordinator.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams2.topMargin = statusBarHeight
        viewBinding.coordinator.layoutParams = marginLayoutParams2
    }

    private fun initViewPager() {
        // Keeps up to two pages on each side of the current one alive.
        viewBinding.bottomViewPager.offscreenPageLimit = 2
        viewBinding.bottomViewPager.adapter = ResultPagerAdapter(supportFragmentManager)
        viewBinding.bottomViewPager.clipToPadding = false
        // On first creation currentPage is 0.
        viewBinding.bottomViewPager.setCurrentItem(currentPage)
        viewBinding.bottomViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                refreshViews()
            }
        })
    }


    /**
     * Each result item becomes page data that shares the same image URL, query id and image id.
     * Indices are assigned after filtering, so they count only shown items. For example, with
     * items A, B and C where B is not shown, A gets 0 and C gets 1.
     */
    private fun createItemDetailData(): List<QueryDetailPageData> {
        return evaluateResult.run {
            items.mapIndexed { _, vo ->
                QueryDetailPageData().also {
                    it.pageFrom = PageFrom.ORAL_DETAIL_GUIDE
                    it.evaluateItem = vo
                    it.imageUrl = bitmapUrl
                    it.queryId = queryId
                    it.imageId = imageId
                }
            }.filter {
                it.isShowDetail()
            }.onEachIndexed { idx, it ->
                it.pageIndex = idx
                it.evaluateItem?.indexSelectedQuestion = idx
            }
        }

    }

    private fun initQueryImageOf(bitmap: Bitmap?): Boolean {
        // Returns false and leaves the image view unset for a null or zero-sized bitmap.
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) return false
        val queryImage = viewBinding.queryImage
        queryImage.initData(evaluateResult, bitmap)
        // The ratio of bitmap width to screen width. A 720 px bitmap on a 1080 px screen gives
        // 0.667, which scales the animation's dp size into image pixels.
        val scale = bitmap.width * 1f / ScreenUtils.getScreenWidth()
        addResultAnimation(evaluateResult.iconSize, scale)
        viewBinding.queryImage.onItemDrawableClickListener = object : EvaluateImageViewV2.OnItemDrawableClickListener {
            override fun onDrawableClick(drawable: BaseBoundDrawable?) {
                // A null drawable is a tap outside every item, and it hides the sheet.
                if (drawable == null) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    return
                }
                val evaluateItem = drawable.userData as? EvaluateItem<*>
                if (evaluateItem != null) {
                    // The click event name depends on the item kind; a LeoOralEvaluateItem of type
                    // 1 logs nothing. Any EvaluateItem still opens its detail.
                    if (evaluateItem is ApolloEvaluateItem) {
                        this@CheckGuideResultActivity.logClickActivityWithDefault("search")
                    } else if (evaluateItem is LeoOralEvaluateItem && evaluateItem.type != 1) {
                        this@CheckGuideResultActivity.logClickActivityWithDefault("calculation")
                    }
                    showItemDetail(evaluateItem)
                }
            }
        }
        return true
    }

    private fun setOverlayAlpha(alpha: Float) {
        // Negative offsets are clamped to 0.
        viewBinding.mask.alpha = if (alpha > 0f) alpha else 0f
    }

    private fun updateQueryImageVisibility() {
        // Only collapsed and hidden are handled; in any other state the mask and highlight are
        // left as they were.
        when (sheetState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                viewBinding.mask.visibility = View.VISIBLE
                // Highlights on the image the item of the selected page.
                viewBinding.queryImage.showIndexDrawable(queryItems[currentPage].evaluateItem)
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                viewBinding.mask.visibility = View.GONE
                viewBinding.queryImage.resetCenter()
                viewBinding.queryImage.hideIndexDrawable()
            }
        }
    }

    private fun updateIndicatorImage() {
        scrollIndicatorToPage()
        // Only expanded and collapsed change the line icon; any other state keeps the current one.
        when (sheetState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                viewBinding.indicatorLine.setImageResource(R.drawable.imgsearch_icon_bar_indicator_line_v)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                viewBinding.indicatorLine.setImageResource(R.drawable.imgsearch_icon_bar_indicator_line)
            }
        }
    }

    private fun scrollIndicatorToPage() {
        // Center the current page's indicator item on screen
        val itemHalfWidth = indicatorRadius + indicatorHalfTextMargin
        // Each indicator item is 2 × itemHalfWidth wide, and 10dp is the strip's leading offset.
        // For example, with itemHalfWidth 16, 10dp = 30 and a 1080 px screen, page 40 gives 1280 +
        // 16 + 30 − 540 = 786, while page 10 gives −174, clamped to 0.
        val indicatorLeft = (2 * itemHalfWidth * viewBinding.bottomViewPager.currentItem +
                itemHalfWidth + ClipNumberFormat.dpToPx(10)).toInt() - screenWidth / 2
        val scrollTo = indicatorLeft.coerceAtLeast(0)
        viewBinding.horizontalScrollView.smoothScrollTo(scrollTo, viewBinding.horizontalScrollView.scrollY)
    }

    private fun addResultAnimation(iconSize: Int, scale: Float) {
        // Only the first LeoOralEvaluateItem of type 2 gets the animation; if there is none, the
        // animation view is hidden.
        val position = evaluateResult.items.firstOrNull {
            it is LeoOralEvaluateItem && it.type == 2
        }?.position
        if (position != null) {
            // Place the animation right above the matched item
            val copy = RectangleVO().apply {
                // Example: at scale 1 and density 3, w = 444 and h = 144. An item at x = 300, y =
                // 500, w = 200 with iconSize 40 gives y = 356 and x = 300 − 222 + 100 + 20 = 198.
                w = (ClipNumberFormat.dpToPx(148) * scale).toInt()
                h = (ClipNumberFormat.dpToPx(48) * scale).toInt()
                y = position.y - h
                x = position.x - w / 2 + position.w / 2 + iconSize / 2
            }
            // This drawable paints nothing itself. bindProducer maps the image-space rectangle to
            // view coordinates, and each draw moves the animation view onto that mapped rectangle.
            viewBinding.queryImage.addDrawable(object : BoundedDrawable(rectToRectF(rectangleVoToRect(copy))) {
                override fun draw(canvas: Canvas) {
                    viewBinding.resultLottie.applyBoundsToView(rectFToRect(bound))
                }

                override fun bindProducer(imageProducer: ImageProducer) {
                    bound = BoundsCalculator.mapToView(boundRect, imageProducer)
                }
            })

            // Every image asset the animation requests is served by the same theme bitmap.
            viewBinding.resultLottie.setImageAssetDelegate {
                val imageResId = ThemeManager.resultTheme().lottieTheme().imageResId()
                BitmapFactory.decodeResource(AppContextHolder.getContext().resources, imageResId)
            }
            viewBinding.resultLottie.addLottieOnCompositionLoadedListener {
                // The view is sized to half the composition's bounds.
                viewBinding.resultLottie.layoutParams.width = it.bounds.width() / 2
                viewBinding.resultLottie.layoutParams.height = it.bounds.height() / 2
            }
            viewBinding.resultLottie.setAnimation(ThemeManager.resultTheme().lottieTheme().animationAsset())
            // Loops until hideResultAnimation cancels it.
            viewBinding.resultLottie.repeatCount = ValueAnimator.INFINITE
            viewBinding.resultLottie.playAnimation()
        } else {
            viewBinding.resultLottie.visibility = View.GONE
        }
    }

    private fun showItemDetail(item: EvaluateItem<*>) {
        // The animation stops on any detail request, even when the item has no page.
        hideResultAnimation()
        // Matched by equality against the filtered list, so an item that was filtered out yields
        // −1 and opens nothing.
        val index = queryItems.indexOfFirst {
            it.evaluateItem == item
        }
        if (index != -1) {
            // If the coordinator is already showing, the sheet is collapsed back to peek height;
            // otherwise the coordinator is only made visible.
            if (viewBinding.coordinator.visibility == View.VISIBLE) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            viewBinding.coordinator.visibility = View.VISIBLE
            viewBinding.coordinator.visibility = View.VISIBLE
            viewBinding.bottomViewPager.setCurrentItem(index)
        }
    }

    override fun fillParams(logger: LoggerParams) {
        // Adds page_name under setIfNull.
        logger.setIfNull("page_name", "checkGuidanceResultPage")
    }

    /**
     * An inner class, so it can read the activity's queryItems and checkModel.
     */
    inner class ResultPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            val data = queryItems[i]
            return data.getFragment().also {
                // Existing arguments are extended rather than replaced, so values set by
                // getFragment are kept alongside these two extra keys.
                it.arguments = (it.arguments ?: Bundle()).apply {
                    putBoolean("is_full_screen_check", true)
                    putParcelable("check_result_activity_cache_uri", checkModel.uri)
                }
            }
        }

        override fun getCount(): Int = queryItems.size

        override fun getItemPosition(`object`: Any): Int {
            // Always recreate pages when the data set changes
            return -2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are 1-based: position 0 shows "1".
            return (position + 1).toString()
        }
    }
}
