/*
 * Runs a search screen whose ViewPager has a camera page at position 0 and a text page at position
 * 1. The "type" extra picks the starting page, and the "content" and "show_search_guide" extras
 * are passed on as fragment arguments. Every page selection goes through onTabChanged, which
 * restyles both tabs, swaps the sample controls and reports "camera" or "text" to
 * SearchActivityViewModel. A text-search guide bubble is shown on the camera page when
 * SearchSdkStore flags allow it. View actions from CameraCheckViewModel hide or restore the tab
 * bar, the sample area and that bubble together.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.query.SearchCameraFragment
import com.vallenix.android.leo.imgsearch.sdk.query.TextSearchFragment
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.SearchActivityViewModel
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.isVisibleView
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.vgo.easylogger.logEvent
import app.attr.CommonViewDrawableIds
import app.imgsearch.binding.SearchActivityBinding
import kotlin.jvm.internal.Ref
import viewmodel.CameraCheckViewModel
import viewmodel.ChallengeRankViewAction

class SearchActivity : BaseActivity() {

    /**
     * Evaluated once, so onNewIntent does not change it; any missing or non-String value falls
     * back to "camera".
     */
    private val type by lazy { intent?.extras?.get("type") as? String ?: "camera" }
    private val binding by lazy { SearchActivityBinding.inflate(layoutInflater) }
    private val pageViewModel: CameraCheckViewModel by viewModels()
    private val searchActivityViewModel: SearchActivityViewModel by viewModels()

    /**
     * Hidden stores whether the guide bubble was visible in the shared BooleanRef, and Visible
     * shows the bubble again only if that flag is set. For example, if the bubble is shown, Hidden
     * stores true and hides it, then Visible shows it. If the bubble was already dismissed, Hidden
     * stores false and Visible leaves it hidden. Any other action is ignored.
     */
    private fun onTabStateChanged(
        shouldShowTextGuide: Ref.BooleanRef,
        activity: SearchActivity,
        action: ChallengeRankViewAction
    ) {
        if (action == ChallengeRankViewAction.Visible) {
            if (shouldShowTextGuide.element) {
                activity.binding.textGuideLayout.applyVisibility(true)
            }
            activity.binding.tabContainer.applyVisibility(true)
            activity.binding.sampleWrapper.applyVisibility(true)
        } else if (action == ChallengeRankViewAction.Hidden) {
            // The flag must be read before the layout is hidden, or it would always be false.
            shouldShowTextGuide.element = activity.binding.textGuideLayout.isVisibleView()
            if (shouldShowTextGuide.element) {
                activity.binding.textGuideLayout.applyVisibility(false)
            }
            activity.binding.tabContainer.applyVisibility(false)
            activity.binding.sampleWrapper.applyVisibility(false)
        }
    }

    private fun observeTabState() {
        // One BooleanRef is captured by the observer and shared across all its calls. It starts
        // false, so a Visible that arrives before any Hidden never shows the guide.
        val shouldShowTextGuide = Ref.BooleanRef()
        pageViewModel.viewActions().observe(
            /*owner*/ this,
            /*observer*/ { action -> onTabStateChanged(shouldShowTextGuide, this, action) }
        )
    }

    companion object {

        /**
         * The extra keys must match the ones read by type, setupViewPager and onNewIntent.
         */
        fun start(
            context: Context,
            type: String = "camera",
            showSearchGuide: Boolean = false,
            content: String? = null
        ) {
            val intent = Intent(context, SearchActivity::class.java)
                .apply {
                    putExtra("type", type)
                    putExtra("content", content)
                    putExtra("show_search_guide", showSearchGuide)
                }
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        val textSearchFragment = findTextSearchFragment()
        // Back goes to the text fragment only while it is resumed, that is, while its page is the
        // current one.
        if (textSearchFragment?.isResumed == true) {
            textSearchFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        setupViews()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // This replaces the stored intent, so fragments that getItem creates later read the new
        // "content" extra.
        setIntent(intent)
        val targetType = intent?.getStringExtra("type")
        // Any type other than "text", including null, selects the camera page.
        if (targetType == "text") {
            setCurrentTab(1)
            // This only reaches a text fragment that already exists; a fragment created later gets
            // the content from its arguments.
            findTextSearchFragment()?.setQuestionText(intent?.getStringExtra("content"))
        } else {
            setCurrentTab(0)
        }
    }

    /**
     * Returns null until the pager has created the text page.
     */
    private fun findTextSearchFragment(): TextSearchFragment? {
        return supportFragmentManager.fragments
            .filterIsInstance<TextSearchFragment>()
            .firstOrNull()
    }

    /**
     * setupViewPager must run first, because showTextGuideIfNeed in bindListeners reads the
     * pager's current item.
     */
    private fun setupViews() {
        setupViewPager()
        bindListeners()
    }

    /**
     * The bubble shows only on the camera page, only when no search-guide dialog is due, and only
     * when both text-guide flags are set. Clearing shouldShowTextSearchBubble stops it from
     * showing again.
     */
    private fun showTextGuideIfNeed() {
        if (binding.viewPager.currentItem == 0 &&
            !SearchSdkStore.shouldShowSearchGuideDialog &&
            SearchSdkStore.shouldShowTextSearchGuide &&
            SearchSdkStore.shouldShowTextSearchBubble
        ) {
            logEvent("guide") {
                setIfNull("page_name", "searchWord")
            }
            SearchSdkStore.shouldShowTextSearchBubble = false
            binding.textGuideLayout.applyVisibility(true)
            binding.textGuideLayout.setOnClickListener { v ->
                v.applyVisibility(false)
            }
            // The arrow is placed in a pre-draw pass, after layout has given cameraTab its screen
            // position and width. The listener removes itself, so it runs once. For example, at
            // x=100px and width 200px with 8dp = 24px, marginStart = 100 + 100 - 24 = 176px, which
            // centres the arrow under the tab.
            binding.cameraTab.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.cameraTab.viewTreeObserver.removeOnPreDrawListener(this)
                    val location = IntArray(2)
                    binding.cameraTab.getLocationOnScreen(location)
                    val layoutParams = binding.iconArrow.layoutParams
                    (layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.let {
                            it.marginStart = location[0] + binding.cameraTab.width / 2 - 8.dpToPx()
                        }
                    // Setting the params again makes the view apply the new margin.
                    binding.iconArrow.layoutParams = layoutParams
                    return true
                }
            })
            binding.textGuideTab.let {
                val background = GradientDrawable()
                background.setColor(0xFFFF6539.toInt())
                background.cornerRadius = 8f.dpToPxFloat()
                it.setBackground(background)
            }
        } else {
            binding.textGuideLayout.applyVisibility(false)
        }

    }

    private fun setupViewPager() {
        // Behaviour flag 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
        // only the visible page is resumed; onBackPressed relies on this.
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            1
        ) {

            // Each fragment reads its arguments from the intent held at the moment it is created.
            override fun getItem(position: Int) = if (position == 0) {
                SearchCameraFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(
                            "show_search_guide",
                            intent.getBooleanExtra("show_search_guide", false)
                        )
                    }
                }
            } else {
                TextSearchFragment().apply {
                    arguments = Bundle().apply {
                        putString("content", intent.getStringExtra("content"))
                    }
                }
            }

            override fun getCount(): Int = 2
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                onTabChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Setting currentItem to 0 on a new pager fires no onPageSelected, so onTabChanged is
        // called by hand. Starting on 1 counts as a change from 0 and fires the listener.
        var currentIndex = if (type == "camera") 0 else 1
        if (currentIndex == 0) {
            onTabChanged()
        }
        binding.viewPager.setPagingEnabled(false)
        binding.viewPager.currentItem = currentIndex
    }

    private fun bindListeners() {
        // Tabs switch pages without a scroll animation.
        binding.cameraTab.setOnClickListener { setCurrentTab(0) }
        binding.textTab.setOnClickListener { setCurrentTab(1) }

        // Both underlines get the same rounded yellow background; updateTabStyles shows only the
        // one for the current page.
        binding.cameraLine.apply {
            val background = GradientDrawable()
            background.setColor(0xFFFED91A.toInt())
            background.cornerRadius = 2f.dpToPxFloat()
            setBackground(background)
        }
        binding.textLine.apply {
            val background = GradientDrawable()
            background.setColor(0xFFFED91A.toInt())
            background.cornerRadius = 2f.dpToPxFloat()
            setBackground(background)
        }
        // This image acts as the back button; updateTabStyles swaps its icon for each page.
        binding.cameraImage.setOnClickListener { onBackPressed() }
        binding.textSampleImage.setOnClickListener {
            findTextSearchFragment()?.showGuideDialog()
        }
        binding.cameraSampleContainer.apply {
            val background = GradientDrawable()
            background.cornerRadius = 28f.dpToPxFloat()
            background.setColor(0x4C000000)
            setBackground(background)
        }
        // The activity finishes before launching the guide video screen, so back does not return
        // here.
        binding.cameraSampleContainer.setOnClickListener {
            finish()
            SearchGuideVideoActivity.launch(this)
        }
        // The guide check must come after the pager has its starting page, and the observer is
        // registered once here.
        showTextGuideIfNeed()
        observeTabState()
    }

    private fun setCurrentTab(i: Int) {
        binding.viewPager.setCurrentItem(i, false)
    }

    /**
     * The camera page shows the sample container, and the text page shows the sample image.
     */
    private fun updateSampleVisibility() {
        val isCamera = binding.viewPager.currentItem == 0
        binding.cameraSampleContainer.applyVisibility(isCamera)
        binding.textSampleImage.applyVisibility(!isCamera)
    }

    private fun onTabChanged() {
        updateTabStyles()
        updateSampleVisibility()
        // These strings match the values used for the "type" extra.
        val type = if (binding.viewPager.currentItem == 0) "camera" else "text"
        searchActivityViewModel.setCurrentTab(type)
    }

    /**
     * Only the inactive tab shows its text label. Both labels share one colour: white on the
     * camera page and dark grey on the text page.
     */
    private fun updateTabStyles() {
        val currentItem = binding.viewPager.currentItem
        val isCamera = currentItem == 0

        val selectColor = 0xFFFFFFFF.toInt()
        val unSelectColor = 0xFF272727.toInt()
        val cameraColor = if (isCamera) selectColor else unSelectColor
        val cameraBackIconId = if (isCamera) ImgSearchDrawables.imgsearch_selector_camera_icon_back else CommonViewDrawableIds.bar_back
        val cameraIconId = if (isCamera) ImgSearchDrawables.ic_search_wh else ImgSearchDrawables.ic_search_bk
        val textIconId = if (isCamera) ImgSearchDrawables.ic_typr_wh else ImgSearchDrawables.ic_typr_bk

        binding.cameraText.apply {
            applyVisibility(!isCamera)
            setTextColor(cameraColor)
        }
        binding.cameraLine.applyVisibility(isCamera)
        binding.cameraIcon.setImageResource(cameraIconId)

        binding.textLabel.apply {
            applyVisibility(isCamera)
            setTextColor(cameraColor)
        }
        binding.textLine.applyVisibility(!isCamera)
        binding.textIcon.setImageResource(textIconId)
        binding.cameraImage.setImageResource(cameraBackIconId)
        // Leaving the camera page dismisses the guide bubble, because it points at the camera tab.
        if (!isCamera && binding.textGuideLayout.visibility == View.VISIBLE) {
            binding.textGuideLayout.applyVisibility(false)
        }

    }
}
