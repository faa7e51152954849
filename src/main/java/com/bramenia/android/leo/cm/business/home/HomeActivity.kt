/*
 * Hosts the home screen: a ViewPager that can't be swiped, with one fragment per HomeTabPage
 * entry, tab buttons along the bottom, two count badges and a DialogManager that shows the
 * kick-out dialog. onCreate builds the views through the overridden setContentView, picks the
 * first tab from the "tab_name" extra or from saved state, then subscribes to LiveEventBus events
 * and view-model state. All tab changes go through selectTab, which sends hidden tabs to Check and
 * starts or cancels each tab's animation. onNewIntent re-reads the same extras that
 * Launcher.launch writes.
 */
package com.bramenia.android.leo.cm.business.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ActivityHomeBinding
import app.ui.extensions.addLoginExtra
import app.ui.extensions.getFrogProxy
import app.view.PreloadedViewCache
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.webappcommand.WebAppEvent
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.business.home.widget.LazyLoadPagerAdapter
import com.bramenia.android.leo.cm.business.login.LoginOrigin
import com.bramenia.android.leo.cm.business.login.fillinfo.FillInfoActivity
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.dialog.DialogManager
import com.bramenia.android.leo.cm.common.dialog.DialogManagerProvider
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.AppLaunchTimeCollector
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.user.IKicOutDialog
import console.ConsoleLogger
import permission.getNotificationPermission
import livedata.observeState

/**
 * Home 主页.
 */
class HomeActivity : BaseActivity(), DialogManagerProvider {

    /**
     * Set before super.onCreate so the one-time "onHomeResume" duration covers the whole creation
     * path.
     */
    private var launchTimeMillis: Long = 0L
    /**
     * Assigned only inside setContentView. Every other method reaches views through it, so they
     * must run after onCreate has set the content.
     */
    private var binding: ActivityHomeBinding? = null
    private val tabs = HomeTabPage.values()
    private var hasReportedResume = false
    private val currentTabKey = "currentTab"
    /**
     * lazy keeps the extra from the first time it is read. onNewIntent does not change it, even
     * though it replaces the intent.
     */
    private val tabName by lazy {
        intent?.extras?.get("tab_name") as? String ?: ""
    }
    /**
     * lazy so that the guide view is read only after setContentView has set binding. The first
     * access comes from initViews or later.
     */
    private val exerciseGuideHelper by lazy { HomeExerciseGuideHelper(binding?.homeExerciseTabGuide) }
    private val viewModel by viewModels<HomeViewModel>()

    private val dialogManager: DialogManager = DialogManager()
    override fun getDialogManager(): DialogManager = dialogManager
    private val kickOutDialog = IKicOutDialog()

    /**
     * The order matters here: the content must be set before badges and views are touched.
     * Restoring the saved tab comes after the intent's tab has been selected, so a saved tab wins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        launchTimeMillis = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        getFrogProxy().extra("permission", getNotificationPermission(this)).logEvent("notificationPermission")
        applyBadgeBackgrounds()
        initViews()
        if (savedInstanceState != null) {
            // Reads back the Int that onSaveInstanceState stored. getOrNull drops an index outside
            // tabs.
            val index = savedInstanceState.getInt(currentTabKey)
            tabs.getOrNull(index)?.let {
                selectTab(it, true)
            }
        }
        lifecycle.addObserver(exerciseGuideHelper)
        initListeners()
        // The dialog is registered here and unregistered in onDestroy. DialogManager shows it from
        // onResume, using the flags set on the next two lines.
        dialogManager.registerDialog(kickOutDialog)
        kickOutDialog.setShowOnHomePage(intent?.getBooleanExtra("show_kick_out_dialog", false) ?: false)
        kickOutDialog.setReason(intent?.getStringExtra("show_kick_out_dialog_reason") ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogManager.unregisterDialog(kickOutDialog)
    }

    private fun initListeners() {
        ConsoleLogger.log("leo-invite", "home init listener")
        LiveEventBus.get<Any>("on_orion_data_refresh").observe(this) { onOrionDataRefresh(it) }
        LiveEventBus.get("receiveFromWebEvent", WebAppEvent::class.java).observe(this) { onWebEvent(it) }
        LiveEventBus.get<Any>("on_user_info_changed").observe(this) { onUserInfoChanged(it) }
        LiveEventBus.get("in_app_message_cnt", Int::class.java).observe(this) { onInAppMessageCountChanged(it) }
        // Q&A badge: it is shown only for a logged-in user with a positive count. A count of 5
        // shows "5", and 150 is capped to "99+".
        viewModel.state.observeState(this, HomeViewState::totalRedPointCount) {
            if (it > 0 && LeoUserUtil.isLogin()) {
                binding?.tvPoints?.visibility = View.VISIBLE
                binding?.tvPoints?.text = if (it > 99) "99+" else it.toString()
            } else {
                binding?.tvPoints?.visibility = View.GONE
            }
        }
    }

    /**
     * Each badge gets its own drawable instance. refreshRedPoint then triggers the count that the
     * tvPoints observer renders.
     */
    private fun applyBadgeBackgrounds() {
        binding?.tvPoints?.background = createBadgeDrawable()
        binding?.mePoints?.background = createBadgeDrawable()
        viewModel.refreshRedPoint()
    }

    private fun createBadgeDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            // In Kotlin the hex literal is a Long because it exceeds Int.MAX_VALUE. toInt() keeps
            // the same 32 ARGB bits.
            setColor(0xFFFE6539.toInt())
            cornerRadius = 8f.dpToPxFloat()
        }
    }

    private fun initViews() {
        // It starts at 1. selectTab raises it to tabs.size on the first real switch, so all pages
        // stay alive from then on.
        binding?.homeViewPager?.offscreenPageLimit = 1
        // With paging off, the pages change only through selectTab, which the tab buttons call.
        binding?.homeViewPager?.setPagingEnabled(false)
        binding?.homeViewPager?.adapter = HomePagerAdapter(supportFragmentManager)
        binding?.homeViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Opening the Exercise page stores that its guide no longer needs to be shown,
                // then hides the guide.
                if (binding?.homeViewPager?.currentItem == tabs.indexOf(HomeTabPage.Exercise)) {
                    CheckMathDataStore.needShowHomeExerciseGuide = false
                    exerciseGuideHelper.hideGuide()
                }
            }
        })
        binding?.homeMainTab?.setOnClickListener { onCheckTabClick(it) }
        binding?.homeQaTab?.setOnClickListener { onQaTabClick(it) }
        binding?.homeExerciseTab?.setOnClickListener { onExerciseTabClick(it) }
        binding?.homeMyTab?.setOnClickListener { onMeTabClick(it) }
        val tabPage: HomeTabPage = HomeTabPage.fromName(tabName)
        // selectTab returns early when the target is already the current item (for example, index
        // 0 at startup) and then plays no animation. Comparing against previousIndex detects that
        // case so the animation is played here.
        val previousIndex = binding?.homeViewPager?.currentItem
        selectTab(tabPage, true)
        if (binding?.homeViewPager?.currentItem == previousIndex) {
            playTabAnimation(tabPage, true)
        }
        updateExerciseTabVisibility()
        updateQaTabVisibility()
    }

    private fun redirectToFillInfoIfNeeded() {
        when {
            // when takes only the first branch that matches, so FillInfoActivity is started at
            // most once per call. This runs on every onResume.
            UserDataStore.showOtherGradeSetting -> FillInfoActivity.start(this)
            LeoUserUtil.isLogin() && LeoUserUtil.needFillInfo() -> FillInfoActivity.start(this)
        }
    }

    private fun updateExerciseTabVisibility() {
        if (MainViewAbUtil.getExerciseTabShowData().isShow) {
            binding?.homeExerciseTab?.visibility = View.VISIBLE
        } else {
            // If the visible page is about to be hidden, it switches to Check before the button is
            // removed.
            if (binding?.homeViewPager?.currentItem == tabs.indexOf(HomeTabPage.Exercise)) {
                selectTab(HomeTabPage.Check, true)
            }
            binding?.homeExerciseTab?.visibility = View.GONE
            exerciseGuideHelper.hideGuide()
        }
    }

    private fun updateQaTabVisibility() {
        if (MainViewAbUtil.isQaEnabled()) {
            binding?.homeQaTab?.visibility = View.VISIBLE
        } else {
            binding?.homeQaTab?.visibility = View.GONE
        }
    }

    private fun playTabAnimation(tabPage: HomeTabPage, showLogin: Boolean) {
        tabPage.playAnimation(binding?.homeTabContainer)
        // Opening the Me tab while logged out starts the login flow with the ME origin, unless the
        // caller passed showLogin = false.
        if (tabPage == HomeTabPage.Me && !LeoUserUtil.isLogin() && showLogin) {
            CmLoginManager.newLoginBuilder(this)
                    .putExtra("login_origin", LoginOrigin.ME.frog)
                    .start()
        }
    }

    private fun selectTab(tabPage: HomeTabPage, showLogin: Boolean) {
        var tabPage = tabPage
        // A tab that is currently disabled is replaced by Check, so callers can't land on a hidden
        // page.
        if (shouldHideQaTab(tabPage) || shouldHideExerciseTab(tabPage)) {
            tabPage = HomeTabPage.Check
        }
        val index = tabs.indexOf(tabPage)
        // When the page is already current, the call does nothing. This means animations are not
        // replayed and no login is re-triggered.
        if (binding?.homeViewPager?.currentItem == index) {
            return
        }
        binding?.homeViewPager?.offscreenPageLimit = tabs.size
        // false switches pages without a scroll animation. Only the chosen tab's animation plays,
        // and every other tab's animation is cancelled.
        binding?.homeViewPager?.setCurrentItem(index, false)
        for (tabPage1 in tabs) {
            if (tabPage == tabPage1) {
                playTabAnimation(tabPage1, showLogin)
            } else {
                cancelTabAnimation(tabPage1)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent. A missing "showLoginOnMe"
        // defaults to true, matching Launcher.launch.
        setIntent(intent)
        kickOutDialog.setShowOnHomePage(intent?.getBooleanExtra("show_kick_out_dialog", false) ?: false)
        kickOutDialog.setReason(intent?.getStringExtra("show_kick_out_dialog_reason") ?: "")
        val tabPage = HomeTabPage.fromName(intent?.getStringExtra("tab_name"))
        selectTab(tabPage, intent?.getBooleanExtra("showLoginOnMe", true) ?: true)
    }

    override fun onResume() {
        super.onResume()
        redirectToFillInfoIfNeeded()
        dialogManager.showDialog(this, "HomeActivity")
        // Logged once per activity instance. For example, if onCreate ran at 1000 ms and the first
        // resume at 1450 ms, the logged duration is 450.
        if (!hasReportedResume) {
            hasReportedResume = true
            getFrogProxy()
                .extra("duration", (System.currentTimeMillis() - launchTimeMillis))
                .extra("tabIndex", binding?.homeViewPager?.currentItem)
                .extra("appHasEnteredBackground", AppLaunchTimeCollector.hasEnteredBackground)
                .logEvent("onHomeResume")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current index boxed, and onCreate reads it with getInt.
        outState.putSerializable(currentTabKey, binding?.homeViewPager?.currentItem)
    }

    override fun setContentView(layoutResID: Int) {
        // Reuses a preloaded home layout when one is available, otherwise inflates it.
        var view: View? = PreloadedViewCache.takeView(this, R.layout.activity_home)
        // setContentView(view) resolves to the View overload, so this override is not re-entered.
        // binding is set in both branches before the content is attached.
        if (view != null) {
            binding = ActivityHomeBinding.bind(view)
            setContentView(view)
        } else {
            binding = ActivityHomeBinding.inflate(LayoutInflater.from(this))
            setContentView(binding?.root)
        }
    }

    private fun onOrionDataRefresh(it: Any?) {
        // Each refresh event re-checks whether the Exercise and Q&A tabs should be shown, which
        // may move the user to Check.
        updateExerciseTabVisibility()
        updateQaTabVisibility()
    }

    private fun onWebEvent(it: WebAppEvent) {
        // Only this event name refreshes the count. Any other web event is ignored.
        if (it.eventName == "Community_OnBadgeCountChanged") {
            viewModel.refreshRedPoint()
        }
    }

    private fun onUserInfoChanged(it: Any?) {
        viewModel.refreshRedPoint()
    }

    private fun onInAppMessageCountChanged(it: Int) {
        // Me badge: unlike the Q&A badge, it is shown regardless of login state. Values above 99
        // become "99+".
        if (it > 0) {
            binding?.mePoints?.visibility = View.VISIBLE
            binding?.mePoints?.text = if (it > 99) "99+" else it.toString()
        } else {
            binding?.mePoints?.visibility = View.GONE
        }
    }

    private fun onExerciseTabClick(view: View?) {
        // The guide state is logged as 1 when the guide is visible and 2 otherwise, captured
        // before hideGuide runs.
        val ifGuideShown = if (binding?.homeExerciseTabGuide?.visibility == View.VISIBLE) 1 else 2
        getFrogProxy().extra("notice", ifGuideShown).logClick("tab", "exercise")
        selectTab(HomeTabPage.Exercise, true)
        exerciseGuideHelper.hideGuide()
    }

    private fun onMeTabClick(view: View?) {
        getFrogProxy().addLoginExtra().logClick("tab", "me")
        selectTab(HomeTabPage.Me, true)
        exerciseGuideHelper.hideGuide()
    }

    private fun onCheckTabClick(view: View?) {
        selectTab(HomeTabPage.Check, true)
        exerciseGuideHelper.hideGuide()
    }

    private fun onQaTabClick(view: View?) {
        // Records whether the Q&A badge is showing (1) or not (0) at the moment of the click.
        val if_dot = if (binding?.tvPoints?.visibility == View.VISIBLE) 1 else 0
        getFrogProxy().extra("if_dot", if_dot).logClick("tab", "ugcArea")
        // Tapping the tab that is already current sets pointVisible instead of selecting, since
        // selectTab would do nothing here anyway.
        if (binding?.homeViewPager?.currentItem == tabs.indexOf(HomeTabPage.QA)) {
            viewModel.pointVisible.setValue(true)
        } else {
            selectTab(HomeTabPage.QA, true)
        }
        exerciseGuideHelper.hideGuide()
    }

    fun tabNameOrCheck(): String {
        // Falls back to "check" when no tab name was passed at launch.
        return tabName.ifEmpty { "check" }
    }

    private fun shouldHideExerciseTab(tabPage: HomeTabPage): Boolean {
        return tabPage == HomeTabPage.Exercise && !MainViewAbUtil.getExerciseTabShowData().isShow
    }

    private fun shouldHideQaTab(tabPage: HomeTabPage): Boolean {
        return tabPage == HomeTabPage.QA && !MainViewAbUtil.isQaEnabled()
    }

    private fun cancelTabAnimation(tabPage: HomeTabPage) {
        tabPage.cancelAnimation(binding?.homeTabContainer)
    }

    private inner class HomePagerAdapter(fm: FragmentManager) : LazyLoadPagerAdapter(fm) {
        override fun getFragmentClass(position: Int): Class<out Fragment> {
            // Pages are built in HomeTabPage declaration order, so a page index and the matching
            // tabs index always refer to the same tab.
            return tabs[position].fragmentClazz
        }

        override fun getPageCount(): Int {
            return tabs.size
        }

        override fun isLazyLoad(position: Int): Boolean {
            // Every page except Q&A is marked lazy.
            return position != tabs.indexOf(HomeTabPage.QA)
        }
    }

    companion object Launcher {
        /**
         * The extra keys written here are the ones read by tabName, onCreate and onNewIntent. A
         * null reason is read back as "".
         */
        fun launch(
            context: Context,
            tabName: String = "",
            showLoginOnMe: Boolean = true,
            showIKicOutDialog: Boolean = false,
            showIKicOutDialogReason: String? = null
        ) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("tab_name", tabName)
            intent.putExtra("showLoginOnMe", showLoginOnMe)
            intent.putExtra("show_kick_out_dialog", showIKicOutDialog)
            intent.putExtra("show_kick_out_dialog_reason", showIKicOutDialogReason)
            context.startActivity(intent)
        }
    }
}
