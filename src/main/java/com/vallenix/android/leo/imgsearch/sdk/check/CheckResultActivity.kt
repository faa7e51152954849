/*
 * Shows a result detail screen whose pager, title bar, back arrow and bottom bar are driven by a
 * CheckResultViewModel built from the launching intent. When the intent has no "from" extra,
 * onCreate finishes at once. Otherwise it builds the top and bottom bars, runs the page helper
 * chosen by the source page, styles the status bar and subscribes to view-model state and events.
 * The lateinit bottomBarHelper is shared by that helper and the event observer, so it has to be
 * set before either one uses it. Back presses go to the helper first.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.imgsearch.binding.OralCalculationHistoryDetailBinding
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckCameraActivity
import com.vallenix.android.leo.imgsearch.sdk.check.helper.AbsBottomBar
import com.vallenix.android.leo.imgsearch.sdk.check.helper.MathCheckHistoryDetailActivityHelper
import com.vallenix.android.leo.imgsearch.sdk.check.helper.MathCheckQueryDetailActivityHelper
import com.vallenix.android.leo.imgsearch.sdk.check.helper.NoopResultPageHelper
import com.vallenix.android.leo.imgsearch.sdk.check.helper.ResultPageHelper
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.BaseActivity
import livedata.observeEvent
import livedata.observeState
import app.activity.ActivityStack

/**
 * 口算详情页:
 * - 结果 viewPager
 * - Title栏 (页面动态配置显示状态)
 */

class CheckResultActivity : BaseActivity() {

    /**
     * The cast throws when the extra is missing, so this is read only after hasFrom has confirmed
     * it exists.
     */
    private val pageFrom: PageFrom by lazy {
        intent.getSerializableExtra("from") as PageFrom
    }
    /**
     * The factory hands the activity's intent to the view model and runs only when no retained
     * instance exists yet.
     */
    internal val viewModel: CheckResultViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return CheckResultViewModel(intent) as T
            }
        }
    }

    val binding: OralCalculationHistoryDetailBinding by lazy {
        OralCalculationHistoryDetailBinding.inflate(layoutInflater)
    }

    /**
     * Missing "from" yields the no-op helper, so onDestroy after an early finish never reads the
     * unset bottomBarHelper. HISTORYPAGE gets the history helper, and every other PageFrom gets
     * the query helper.
     */
    private val activityDataHelper: ResultPageHelper by lazy {
        if (!hasFrom) {
            NoopResultPageHelper()
        } else if (pageFrom == PageFrom.HISTORYPAGE) {
            MathCheckHistoryDetailActivityHelper(bottomBarHelper, binding.viewPager, this)
        } else {
            MathCheckQueryDetailActivityHelper(bottomBarHelper, binding.viewPager, this)
        }
    }

    /**
     * Assigned in setupBottomBar. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomBarHelper: AbsBottomBar

    /**
     * The helper consumes the press by returning true; only false falls through to default
     * handling.
     */
    override fun onBackPressed() {
        if (!activityDataHelper.onBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun setupBottomBar(pageFrom: PageFrom) {
        // The SDK's app delegate picks the bar implementation for the source page. Registering it
        // as a lifecycle observer ties it to this activity's lifecycle.
        bottomBarHelper = ImgSearchSdk.getInstance().appDelegate.createBottomBar(pageFrom)

        binding.bottomContainer.addView(bottomBarHelper.createView(this, binding.bottomContainer))
        lifecycle.addObserver(bottomBarHelper)
    }

    private fun setupTopBar() {
        // Closes the camera activity if it is still on the stack.
        ActivityStack.findActivity(CheckCameraActivity::class.java)?.finish()

        val lp = binding.backArrow.layoutParams as ViewGroup.MarginLayoutParams
        // Places the arrow 16dp below the status bar.
        lp.topMargin = 16.dpToPx() + ScreenUtils.getStatusBarHeight(this)
        binding.backArrow.layoutParams = lp
        // Routing through onBackPressed gives the helper the same chance to intercept as the
        // system back key.
        binding.backArrow.setOnClickListener {
            onBackPressed()
        }

        // Must run before activityDataHelper is first touched, since the non-no-op helpers take
        // bottomBarHelper in their constructor.
        setupBottomBar(pageFrom)
    }

    private fun initViewModel() {
        viewModel.events.observeEvent(this) {
            // Only wrong-book count changes are forwarded to the bar; all other events are
            // ignored.
            when (it) {
                is CheckEvent.WrongBookNumChangedEvent -> {
                    bottomBarHelper.onWrongBookNumChanged(it)
                }

                else -> {}
            }
        }
        val states = viewModel.state
        states.observeState(this, CheckResultViewState::bottomBarVisibility) {
            binding.bottomContainer.applyVisibilityDefaults(it)
        }

        states.observeState(this, CheckResultViewState::backArrowVisible) {
            binding.backArrow.applyVisibilityDefaults(it)
        }

        states.observeState(this, CheckResultViewState::pageSlideEnable) {
            binding.viewPager.setPagingEnabled(it)
        }

        states.observeState(this, CheckResultViewState::titleBar) {
            binding.titleContainer.applyVisibilityDefaults(it.isShow)
            // A null title leaves the current text, while the flower resource is applied every
            // time.
            if (it.title != null) {
                binding.titleBar.setTitle(it.title)
            }
            binding.titleBar.setJPFlower(it.flowerRes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        if (!hasFrom) {
            finish()
            return
        }

        // Order matters: the bars are built before the helper's onCreate, and state observers
        // attach last.
        setupTopBar()
        activityDataHelper.onCreate()

        StatusBarUtils.setTranslucentWindow(window)

        StatusBarUtils.setupStatusBar(this, window.decorView, true)
        initViewModel()
    }

    private val hasFrom
        get() = intent.getSerializableExtra("from") != null

    override fun onDestroy() {
        super.onDestroy()
        // Releases the registry before the helper's own teardown.
        cleaner.release()
        activityDataHelper.onDestroy()
    }

    val cleaner = CheckModelRegistry()
}
