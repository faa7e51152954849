/*
 * Drives a camera screen's tab strip. A ViewPager of blank pages supplies swipe gestures and a
 * MagicIndicator shows the tab titles, and each page change refreshes the tip text and shutter
 * icon and logs the tab. setUp must run once after construction: it registers a destroy observer,
 * wires the indicator and pager listeners, picks the start tab from the intent, and posts the
 * guide reset for after layout. A single tap on the pager is replayed as a synthetic down/up pair
 * on the camera preview. selectedTab ties the guide overlay to a title view cached in titleViews
 * by index.
 */
package com.vallenix.android.leo.imgsearch.sdk.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.SystemClock
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.res2.DrawableIds
import app.res2.StringResourceIds
import app.viewutil.applyBoundsToView
import app.viewutil.getStringById

import com.vallenix.android.leo.imgsearch.sdk.FeatureToggles
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.isVisibleView
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.vgo.easylogger.logEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import widgets.ResIds

class CheckCameraPurposeHelper(
    private val activity: AppCompatActivity
) : CoroutineScope by MainScope() {

    /**
     * All view lookups run in the constructor, so the helper must be created after the activity's
     * content view is set.
     */
    private val viewPager = activity.findViewById<ViewPager>(ViewIdRes.view_pager)
    private val cameraPreview = activity.findViewById<View>(ViewIdRes.camera_preview)
    private val tips = activity.findViewById<TextView>(ViewIdRes.tips)
    private val indicator = activity.findViewById<MagicIndicator>(ViewIdRes.view_pager_indicator)
    private val takePictureButton =
        activity.findViewById<ImageView>(ViewIdRes.camera_take_picture)
    private val fadeTip1 = activity.findViewById<TextView>(ViewIdRes.fade_tip_1)
    private val fadeTip2 = activity.findViewById<TextView>(ViewIdRes.fade_tip_2)
    private val fadeTip = activity.findViewById<View>(ViewIdRes.fade_tip)
    private val sampleContainer =
        activity.findViewById<ViewGroup>(ViewIdRes.container_sample_wrapper)
    private val guideHolder = GuideViewHolder(activity.findViewById(ViewIdRes.root_view))
    /**
     * Filled by getTitleView as the navigator builds its titles; keys are positions in tabs, which
     * the guide methods find through tabs.indexOf.
     */
    private val titleViews = HashMap<Int, TextView>()

    /**
     * Holds CHECK only when the toggle is on, so it can be empty; currentTab then falls back to
     * CHECK. It is computed on first access.
     */
    val tabs: List<CheckCameraTab> by lazy {
        mutableListOf<CheckCameraTab>().apply {
            if (FeatureToggles.isCheckEnabled) {
                add(CheckCameraTab.CHECK)
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the helper; its pending callbacks are dropped
     * when CHECK is shown and on destroy.
     */
    private val handler = Handler()

    /**
     * Tab whose title the guide is anchored to; null means no anchor, and both guide-positioning
     * methods return early.
     */
    private var selectedTab: CheckCameraTab? = null

    private fun setUpIndicator(
        activity: AppCompatActivity,
        pager: ViewPager?,
        indicator: MagicIndicator
    ) {
        val navigator = CommonNavigator(activity)
        // Half a screen of padding on each side lets the navigator scroll even the first or last
        // title to the screen centre.
        val padding = ScreenUtils.getScreenWidth() / 2
        navigator.rightPadding = padding
        navigator.leftPadding = padding

        val titleList = mutableListOf<CheckCameraTab>().apply { addAll(tabs) }
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titleList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // Transparent line, so selection shows only through the title's colour and
                    // bold typeface.
                    setColors(Color.TRANSPARENT)
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = object : SimplePagerTitleView(context) {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        this.typeface = Typeface.DEFAULT
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        this.typeface = Typeface.DEFAULT_BOLD
                    }
                }
                titleView.text = getTabTitle(titleList[index])
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                titleView.selectedColor = Color.WHITE
                titleView.normalColor = Color.parseColor("#80ffffff")
                titleView.setOnClickListener {
                    pager?.currentItem = index
                }

                // Cached so the guide can later be centred over this title.
                titleViews[index] = titleView
                return titleView
            }
        }
        indicator.navigator = navigator
        // consume touches so the indicator cannot be scrolled by hand
        indicator.findViewById<HorizontalScrollView>(ResIds.scroll_view)
            .setOnTouchListener { _, _ -> true }
        // Requires a non-null pager; a null one throws here.
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                // Runs on every scroll frame, so the guide follows its title while the strip
                // slides.
                indicator.onPageScrolled(i, v, i1)
                moveGuideToTab()
            }

            override fun onPageSelected(i: Int) {
                // onTabDisplayed forwards the new position to the indicator itself.
                onTabDisplayed()
            }

            override fun onPageScrollStateChanged(i: Int) {
                indicator.onPageScrollStateChanged(i)
            }
        })
    }

    internal fun hideGuide() {
        guideHolder.hideGuide()
    }

    /**
     * Centres the guide horizontally over the selected tab's title in window coordinates and keeps
     * its current top. For example, a title at x=300 that is 100 wide, with a guide 40 wide, gives
     * left = 300 + 50 - 20 = 330. Does nothing while the guide is hidden.
     */
    private fun moveGuideToTab() {
        val tab = selectedTab ?: return
        val tabIndex = tabs.indexOf(tab)
        titleViews[tabIndex]?.let { textView ->
            if (!guideHolder.guide.isVisibleView()) return
            val coordinates = IntArray(2)
            textView.getLocationInWindow(coordinates)
            val left = coordinates[0] + (textView.width / 2) - guideHolder.guide.width / 2
            val top = guideHolder.guide.top
            guideHolder.guide.applyBoundsToView(
                Rect(
                    left,
                    top,
                    left + guideHolder.guide.width,
                    top + guideHolder.guide.height
                )
            )
        }
    }

    /**
     * Same centring as moveGuideToTab, but it also shows the guide and does not need it to be
     * visible first. It returns early when selectedTab is null or its title view is not cached
     * yet.
     */
    private fun showGuideAtTab() {
        val tab = selectedTab ?: return
        val tabIndex = tabs.indexOf(tab)
        titleViews[tabIndex]?.let { textView ->
            val coordinates = IntArray(2)
            textView.getLocationInWindow(coordinates)
            val left = coordinates[0] + (textView.width / 2) - guideHolder.guide.width / 2
            val top = guideHolder.guide.top
            guideHolder.guide.applyBoundsToView(
                Rect(
                    left,
                    top,
                    left + guideHolder.guide.width,
                    top + guideHolder.guide.height
                )
            )
            guideHolder.showGuide()
        }
    }

    /**
     * Sends ACTION_DOWN (0), then ACTION_UP (1) at the same point, with the up event stamped 300
     * ms after the down. Returns whether the view handled the up event.
     */
    private fun simulateTap(view: View, x: Float, y: Float): Boolean {
        val downTime = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis() + 100
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, 0, x, y, 0))
        return view.dispatchTouchEvent(
            MotionEvent.obtain(
                downTime + 300,
                eventTime + 300,
                1,
                x,
                y,
                0
            )
        )
    }

    /**
     * A fixed code per tab, used as the logged value; it is not the pager position.
     */
    fun getTabIndex(): Int {
        return when (currentTab) {
            CheckCameraTab.SEARCH -> 2
            CheckCameraTab.CHECK -> 0
        }
    }

    fun isCheckTab(): Boolean {
        return currentTab == CheckCameraTab.CHECK
    }

    /**
     * Falls back to 0 when the pager view is missing.
     */
    private fun getCurrentPosition(): Int = viewPager?.currentItem ?: 0

    /**
     * Maps the pager position back to a tab. Out-of-range positions, including any position when
     * tabs is empty, yield CHECK.
     */
    val currentTab: CheckCameraTab get() = tabs.getOrNull(getCurrentPosition()) ?: CheckCameraTab.CHECK

    private fun onTabDisplayed() {
        val tabIndex = getTabIndex()
        indicator.onPageSelected(getCurrentPosition())
        viewPager?.logEvent("tab/display") { setIfNull("tab", tabIndex) }
        refreshTabUi()
        // Reaching the tab the guide points at ends the guide: it is hidden and the anchor is
        // cleared.
        if (currentTab == selectedTab) {
            clearSelectedTab()
        }
    }

    private fun clearSelectedTab() {
        hideGuide()
        selectedTab = null
    }

    private fun refreshTabUi() {
        when (currentTab) {
            CheckCameraTab.SEARCH -> {
                showTip(
                    getTabTitle(CheckCameraTab.SEARCH),
                    getTabTip(CheckCameraTab.SEARCH),
                    getStringById(StringResourceIds.check_shot_tip)
                )
                takePictureButton.setImageResource(
                    ImgSearchDrawables.imgsearch_search
                )
            }

            CheckCameraTab.CHECK -> {
                sampleContainer.applyVisibility(true)
                showTip(
                    getTabTitle(CheckCameraTab.CHECK),
                    getTabTip(CheckCameraTab.CHECK),
                    getStringById(StringResourceIds.check_shot_tip)
                )
                takePictureButton.setImageResource(DrawableIds.imgsearch_check)
                // Drops any pending handler callbacks whenever CHECK is shown.
                handler.removeCallbacksAndMessages(null)
            }

        }
    }

    private fun getTabTitle(tab: CheckCameraTab): String {
        return when (tab) {
            CheckCameraTab.SEARCH -> getStringById(StringResourceIds.photo_search_photo_search)
            CheckCameraTab.CHECK -> getStringById(StringResourceIds.calculate_photocheck)
        }
    }

    private fun getTabTip(tab: CheckCameraTab): String {
        return when (tab) {
            CheckCameraTab.SEARCH -> getStringById(StringResourceIds.photo_search_search_intro)
            CheckCameraTab.CHECK -> getStringById(StringResourceIds.calculate_check_shot_tip)
        }
    }

    /**
     * Hides the fading tip and puts sampleTips into the tips view when it is non-empty; a null or
     * empty value leaves the tips view as it was.
     */
    private fun showTip(title: String, tip: String, sampleTips: String?) {
        fadeTip.applyVisibility(false)
        if (!sampleTips.isNullOrEmpty()) {
            tips.text = sampleTips
            tips.applyVisibility(true)
        }
    }

    fun setUp() {
        // On destroy, pending handler work is dropped and the MainScope is cancelled, which ends
        // coroutines launched in this helper's scope.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                handler.removeCallbacksAndMessages(null)
                cancel()
            }
        })

        setUpIndicator(activity, viewPager, indicator)

        // a single tap on the pager is forwarded to the camera preview
        val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            // Returns false, and the pager's touch listener also returns false, so the pager still
            // receives every event and keeps handling swipes.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                simulateTap(cameraPreview, e.x, e.y)
                return false
            }
        })
        viewPager?.setOnTouchListener { v, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            false
        }

        // Keeps every page alive, so no page is destroyed and recreated while swiping.
        viewPager?.offscreenPageLimit = tabs.size
        // The start tab comes from the "camera_tab" intent extra. A missing value or one that is
        // not a CheckCameraTab means CHECK, and a tab absent from tabs falls back to CHECK's
        // index.
        var index = tabs.indexOf(activity.intent.getSerializableExtra("camera_tab") as? CheckCameraTab ?: CheckCameraTab.CHECK)
        if (index == -1) {
            index = tabs.indexOf(CheckCameraTab.CHECK)
        }
        // Pages are empty placeholder views; the pager only provides swipe handling and position
        // tracking.
        viewPager?.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = View(activity)
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun getCount(): Int {
                return tabs.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }
        }
        viewPager?.currentItem = index
        // The pager starts at item 0, so selecting 0 changes nothing and fires no onPageSelected;
        // the display step runs directly instead.
        if (index == 0) {
            onTabDisplayed()
        }
        // Posted so it runs after the pager and indicator have been laid out and the title
        // positions can be measured.
        viewPager?.post {
            resetGuide()
        }
    }

    /**
     * Clears the anchor before calling showGuideAtTab, which returns at once while selectedTab is
     * null.
     */
    private fun resetGuide() {
        selectedTab = null
        showGuideAtTab()
    }
}
