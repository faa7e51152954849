/*
 * This fragment shows a home page: a recycler list of mixed section types driven by MainViewModel
 * state, under a title bar with coin count, calendar, history and avatar. In onViewCreated the
 * fragment sets up the view and title clicks, observes slices of the view-model state, subscribes
 * to LiveEventBus keys, and registers its dialogs with the host activity's dialog manager. Bus
 * events and title actions mostly turn into HomeStatus intents dispatched to the view model, which
 * feeds new state back to the observers. The adapter and the triple-item guide dialog are cached
 * per view and cleared in onDestroyView, which also unregisters the dialogs.
 */
package com.bramenia.android.leo.cm.business.home.main

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import user.frame.avatarFrame
import com.vallenix.android.leo.imgsearch.sdk.history.QueryHistoryActivity
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.cm.webappcommand.WebAppEvent
import com.bramenia.android.leo.cm.CmAppExt
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.business.home.main.provider.BannerItemProvider
import com.bramenia.android.leo.cm.business.home.main.provider.HomeChallengeProvider
import com.bramenia.android.leo.cm.business.home.main.provider.HomeDailyTaskProvider
import com.bramenia.android.leo.cm.business.home.main.provider.HomeQuestionAndAnswerProvider
import com.bramenia.android.leo.cm.business.home.main.provider.HomeRecommendProvider
import com.bramenia.android.leo.cm.business.home.main.provider.HomeRecommendShareProvider
import com.bramenia.android.leo.cm.business.home.main.provider.HomeSupportQuestionProvider
import com.bramenia.android.leo.cm.business.home.main.provider.HomeVideoProvider
import com.bramenia.android.leo.cm.business.home.main.provider.HomeVipTipProvider
import com.bramenia.android.leo.cm.business.home.main.provider.TripleItemProvider
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.business.login.LoginOrigin
import com.bramenia.android.leo.cm.business.login.UserProfileAction
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity
import com.bramenia.android.leo.cm.common.dialog.DialogManager
import com.bramenia.android.leo.cm.common.dialog.DialogManagerProvider
import com.bramenia.android.leo.cm.common.multitype.CmMultiTypePoolManager
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.recyclerview.BaseDataDiffCallback
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEvent
import app.config.AppConfig
import app.ui.binding.ListWithTitleBinding as FragmentMainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.observeState
import livedata.transformState
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import app.view.PreloadedViewCache
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.business.home.dialog.NewUserInvitedDialog
import com.bramenia.android.leo.cm.business.home.main.dialog.IQARecommendDialog
import com.bramenia.android.leo.cm.business.home.main.dialog.RequestPermissionDialog
import com.bramenia.android.leo.cm.business.home.main.dialog.TripleItemGuideDialog
import com.bramenia.android.leo.cm.common.dialog.RateDialog

class MainFragment : Fragment(), ParamsFiller, DialogManagerProvider {

    /**
     * Lazy because it reads viewLifecycleOwner. First access must come after onCreateView returns,
     * which initView guarantees. It is dropped in onDestroyView, so a recreated view builds
     * providers bound to its own owner.
     */
    private var adapterInstance: MultiTypeAdapter<BaseData>? = null
    /**
     * Returns the cached adapter or builds one, mapping each data class to its provider over the
     * shared base pool. Two providers take viewLifecycleOwner, which Fragment throws on while no
     * view exists, so the first read must happen between onCreateView and onDestroyView.
     */
    private val adapter: MultiTypeAdapter<BaseData>
        get() = adapterInstance ?: MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .pool(CmMultiTypePoolManager.baseMultiTypePool)
                .register(HomeVipTip::class.java, HomeVipTipProvider())
                .register(HomeRecommendShareButton::class.java, HomeRecommendShareProvider())
                .register(HomeSupportQuestionsButton::class.java, HomeSupportQuestionProvider())
                .register(TripleItemData::class.java, TripleItemProvider())
                .register(HomeBannerVO::class.java, BannerItemProvider(viewLifecycleOwner))
                .register(HomeRecommendItemData::class.java, HomeRecommendProvider())
                .register(HomeChallengeItemData::class.java, HomeChallengeProvider())
                .register(HomeDailyTaskDataVO::class.java, HomeDailyTaskProvider())
                .register(
                    HomeQuestionAndAnswerList::class.java,
                    HomeQuestionAndAnswerProvider(viewLifecycleOwner)
                )
                .register(HomeVideoEnableData::class.java, HomeVideoProvider())
        ).also { adapterInstance = it }
    private val viewModel: MainViewModel by viewModels()
    /**
     * Works only when the host activity implements DialogManagerProvider; otherwise it returns
     * null and every dialog call in this class is skipped through the safe call.
     */
    override fun getDialogManager(): DialogManager? {
        return (activity as? DialogManagerProvider)?.getDialogManager()
    }

    /**
     * These dialogs are created once per fragment instance and outlive its views, so each new view
     * registers the same objects again.
     */
    private val iqaRecommendDialog = IQARecommendDialog()

    private val rateDialog = RateDialog()

    private val requestPermissionDialog = RequestPermissionDialog()

    private val binding by viewBinding(FragmentMainBinding::bind)

    /**
     * Computed on every read (1 when logged in, 0 otherwise) and used as the "login" log
     * parameter.
     */
    private val loginFlag: Int
        get() = if (LeoUserUtil.isLoggedIn()) 1 else 0

    /**
     * Lazy because it captures binding.recyclerView, so it must not be touched before the view
     * exists. It is dropped in onDestroyView, so each view gets a dialog for its own recycler view.
     */
    private var tripleItemGuideDialogInstance: TripleItemGuideDialog? = null
    private val tripleItemGuideDialog: TripleItemGuideDialog
        get() = tripleItemGuideDialogInstance
            ?: TripleItemGuideDialog(binding.recyclerView).also { tripleItemGuideDialogInstance = it }

    /**
     * First read happens in registerDialogs during onViewCreated, so the activity captured here is
     * non-null at that point.
     */
    private val newUserInvitedDialog: NewUserInvitedDialog by lazy {
        NewUserInvitedDialog(activity)
    }

    /**
     * The handlers take the fragment as a parameter, so the bus and click lambdas below pass this
     * explicitly.
     */
    companion object {
        /**
         * Only "VideoTicket_OnTicketRefresh" is acted on. Its params are parsed as an Int, and the
         * ticket is refreshed when the value differs from ticketTotal or cannot be parsed. For
         * example, params "3" with ticketTotal 3 skips the refresh, while "5" or "abc" triggers
         * it. Any exception is printed and swallowed, so one bad event does not reach the
         * observer.
         */
        private fun onWebEventReceived(event: WebAppEvent) {
            try {
                when (event.eventName) {
                    "VideoTicket_OnTicketRefresh" -> {
                        val needRefreshTicket =
                            event.eventParams.toIntOrNull() != VideoTicketHelper.ticketTotal
                        if (needRefreshTicket || event.eventParams.toIntOrNull() == null) {
                            VideoTicketHelper.instance.refreshTicket()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reloads the remote texts, then the challenge section, in that order.
         */
        private fun onOrionDataRefresh(fragment: MainFragment, event: Any?) {
            fragment.viewModel.dispatch(HomeStatus.UpdateRemoteText)
            fragment.viewModel.dispatch(HomeStatus.UpdateChallenge)
        }

        /**
         * Refreshes the avatar first, then reloads the user-dependent sections in a fixed sequence:
         * challenge, recommend, questions and answers, videos.
         */
        private fun onUserInfoChanged(fragment: MainFragment, event: Any?) {
            fragment.updateAvatar()
            fragment.viewModel.dispatch(HomeStatus.UpdateChallenge)
            fragment.viewModel.dispatch(HomeStatus.UpdateRecommend)
            fragment.viewModel.dispatch(HomeStatus.UpdateQuestionAndAnswer)
            fragment.viewModel.dispatch(HomeStatus.UpdateVideo)
        }

        private fun onHistoryClick(fragment: MainFragment, v: View) {
            fragment.logClickFragment("historyButton")
            fragment.startActivity(Intent(fragment.requireActivity(), QueryHistoryActivity::class.java))
        }

        /**
         * In debug builds this runs the CmAppExt onContextAttach extension on the context and
         * returns true to consume the long click; with a null context it still returns true. In
         * other builds it returns false, so the long click is not consumed.
         */
        private fun onTitleLongClick(fragment: MainFragment, v: View): Boolean {
            return if (AppConfig.instance.isDebug()) {
                fragment.context?.let {
                    with(CmAppExt) { it.onContextAttach() }
                }
                true
            } else {
                false
            }
        }

        /**
         * Opens the point task page with the source tag "homepagepoint" and the daily-task page
         * type.
         */
        private fun onPointClick(fragment: MainFragment, v: View) {
            fragment.logClickFragment("point")
            PointTaskWebActivity.start(
                fragment.requireContext(),
                "homepagepoint",
                PointPageType.DAILY_TASK
            )
        }

        private fun onPointChanged(fragment: MainFragment, event: Any?) {
            // update point of home page
            fragment.viewModel.dispatch(HomeStatus.UpdateCoin)
        }

        private fun onChallengeExerciseComplete(fragment: MainFragment, event: Any?) {
            fragment.viewModel.dispatch(HomeStatus.UpdateChallenge)
        }

        private fun onTicketChanged(fragment: MainFragment, event: Any?) {
            // update ticket count of home page
            fragment.viewModel.dispatch(HomeStatus.UpdateVideo)
        }

        private fun onExerciseStart(fragment: MainFragment, event: Any?) {
            fragment.viewModel.dispatch(HomeStatus.UpdateRecommend)
        }

        /**
         * Asks the manager to show the guide dialog only if it is eligible for the Check page.
         * Unlike updateTripleItemGuide, it does not check isResumed; it relies on the bus observer
         * being bound to viewLifecycleOwner.
         */
        private fun onTriggerGuideDialogShow(fragment: MainFragment, event: Any?) {
            val dialogManager = fragment.getDialogManager()
            dialogManager?.showIfEligible(
                fragment.requireContext(),
                HomeTabPage.Check.routerPageName,
                fragment.tripleItemGuideDialog
            )
        }

    }

    /**
     * Reads the guide type and title from the current state. The URL is the jumpUrl of the first
     * item, across all TripleItemData entries in order, whose type equals guideType, or null if
     * none matches. For example, entries with item types [a, b] and [c] and a guideType of c yield
     * the jumpUrl of c. The dialog fields are set first, and the dialog is offered for display
     * only while the fragment is resumed.
     */
    private fun updateTripleItemGuide() {
        val guideType = viewModel.state.transformState { guideInfo.guideType }
        val title = viewModel.state.transformState { MainViewAbUtil.getLangText(guideInfo.titleKey) }

        val url = viewModel.state.transformState {
            dataList.filterIsInstance<TripleItemData>().flatMap { data ->
                data.items
            }.firstOrNull { it.type == guideType }?.jumpUrl
        }
        tripleItemGuideDialog.url = url
        tripleItemGuideDialog.title = title
        tripleItemGuideDialog.viewTag = guideType
        if (isResumed) {
            val dialogManager = getDialogManager()
            dialogManager?.showIfEligible(
                requireContext(),
                HomeTabPage.Check.routerPageName,
                tripleItemGuideDialog
            )
        }
    }

    /**
     * Prefers a preloaded view from PreloadedViewCache and falls back to inflating into the
     * container. If both give null, no view exists and onViewCreated is not called.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return PreloadedViewCache.takeView(requireContext(), R.layout.fragment_main)
            ?: container?.inflateView(R.layout.fragment_main)
    }

    /**
     * Each dialog registered in registerDialogs is unregistered here. With a null dialog manager
     * both steps are skipped. The guide listener is released and the guide dialog and adapter are
     * dropped, so the next view builds its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getDialogManager()?.unregisterDialog(rateDialog)
        getDialogManager()?.unregisterDialog(iqaRecommendDialog)
        getDialogManager()?.unregisterDialog(tripleItemGuideDialog)
        getDialogManager()?.unregisterDialog(requestPermissionDialog)
        getDialogManager()?.unregisterDialog(newUserInvitedDialog)
        // The listener is released on the cached instance before the reference is cleared.
        tripleItemGuideDialog.releaseListener()
        tripleItemGuideDialogInstance = null
        adapterInstance = null
    }

    /**
     * The enter event uses setIfNull, so a "login" value already present is kept. Then the manager
     * gets a chance to show whatever is pending for the Check page on every resume.
     */
    override fun onResume() {
        super.onResume()
        logEvent("enter") {
            setIfNull("login", loginFlag)
        }
        getDialogManager()?.showDialog(requireContext(), HomeTabPage.Check.routerPageName)
    }

    /**
     * initView binds the recycler view to the adapter before initViewModel's dataList observer
     * pushes items into it. registerDialogs runs last, once binding is usable, because it builds
     * the guide dialog from binding.recyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        observeEvents()
        registerDialogs()
    }

    private fun registerDialogs() {
        getDialogManager()?.registerDialog(iqaRecommendDialog)
        getDialogManager()?.registerDialog(rateDialog)
        getDialogManager()?.registerDialog(requestPermissionDialog)
        getDialogManager()?.registerDialog(tripleItemGuideDialog)
        getDialogManager()?.registerDialog(newUserInvitedDialog)
    }

    private fun observeEvents() {
        // Each of these subscriptions is tied to viewLifecycleOwner, so it ends with the view and
        // is added again when a new view is created.
        LiveEventBus.get<Any>("on_point_changed")
            .observe(viewLifecycleOwner) { onPointChanged(this, it) }
        LiveEventBus.get<Any>("on_orion_data_refresh")
            .observe(viewLifecycleOwner) { onOrionDataRefresh(this, it) }
        LiveEventBus.get<Any>("on_user_info_changed")
            .observe(viewLifecycleOwner) { onUserInfoChanged(this, it) }
        LiveEventBus.get<Any>("on_exercise_start")
            .observe(viewLifecycleOwner) { onExerciseStart(this, it) }
        LiveEventBus.get<Any>("trigger_guide_dialog_show")
            .observe(viewLifecycleOwner) { onTriggerGuideDialogShow(this, it) }
        LiveEventBus.get<Any>("on_challenge_exercise_complete")
            .observe(viewLifecycleOwner) { onChallengeExerciseComplete(this, it) }
        LiveEventBus.get<Any>("on_ticket_changed").observe(viewLifecycleOwner) { onTicketChanged(this, it) }
        // This subscription uses the fragment itself as lifecycle owner, so it follows the
        // fragment's lifecycle rather than the view's.
        LiveEventBus.get("receiveFromWebEvent", WebAppEvent::class.java)
            .observe(this@MainFragment, Observer {
                onWebEventReceived(it)
            })
    }

    private fun initView() {
        // The status bar is made translucent first, and then the layout is adjusted for it using
        // the fragment's root view.
        StatusBarUtils.makeTranslucent(requireActivity())
        StatusBarUtils.setupStatusBar(requireActivity(), view, true)

        binding.recyclerView.bind(adapter)
        binding.layoutMainTitle.apply {
            // Gives the coin counter a rounded background whose 15dp radius is converted to
            // pixels.
            tvCoin.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFF7D1"))
                cornerRadius = dpToPxFloat(15f)
            }
            imgHistory.setOnClickListener { onHistoryClick(this@MainFragment, it) }
            updateAvatar()
            // the avatar only becomes clickable after a short delay
            lifecycleScope.launch {
                delay(2 * 1000L)
                // The tap logs "meButton" with the login flag, then starts the login flow tagged
                // with the HOME_PIC origin and a UserProfileAction callback.
                ivAvatar.setOnClickListener {
                    logClick("meButton") { setIfNull("login", loginFlag) }
                    CmLoginManager
                        .newLoginBuilder(requireContext())
                        .putExtra("login_origin", LoginOrigin.HOME_PIC.frog)
                        .setCallback(UserProfileAction())
                        .start()
                }
            }
            // Unlike the tap listener, the long-click listener is set at once, with no delay.
            ivAvatar.setOnLongClickListener { onTitleLongClick(this@MainFragment, it) }
            tvCoin.setOnClickListener { onPointClick(this@MainFragment, it) }
        }
    }

    private fun initViewModel() {
        // The diff is computed from the adapter's current items (an empty list if there are none)
        // against the new list, with move detection off. It must run before setSourceItems
        // replaces those items. After the updates are dispatched, the list scrolls to the top on
        // every emission.
        viewModel.state.observeState(viewLifecycleOwner, MainViewState::dataList) { dataList ->
            val diffResult = DiffUtil.calculateDiff(
                BaseDataDiffCallback(
                    adapter.items ?: emptyList(),
                    dataList
                ),
                false
            )
            // Captured before setSourceItems so the old triple entries can be compared with the
            // new ones.
            val oldTripList = adapter.items?.filterIsInstance<TripleItemData>()
            val newTripleList = dataList.filterIsInstance<TripleItemData>()
            adapter.setSourceItems(dataList)
            diffResult.dispatchUpdatesTo(adapter)
            binding.recyclerView.scrollToPosition(0)
            // The guide is refreshed only when the triple entries changed by equals. When the
            // adapter had no items, oldTripList is null, the comparison yields null rather than
            // true, and the guide is refreshed.
            if (oldTripList?.equals(newTripleList) != true) {
                updateTripleItemGuide()
            }
        }
        viewModel.state.observeState(viewLifecycleOwner, MainViewState::coinCount) {
            binding.layoutMainTitle.tvCoin.text = it.toString()
        }
        viewModel.state.observeState(viewLifecycleOwner, MainViewState::bgColor) {
            binding.rootLayout.setBackgroundColor(it)
        }
        viewModel.state.observeState(viewLifecycleOwner, MainViewState::homeCalendarIcon) {
            binding.layoutMainTitle.imgCalendar.setImageResource(it)
        }
        viewModel.state.observeState(viewLifecycleOwner, MainViewState::homeHistoryIcon) {
            binding.layoutMainTitle.imgHistory.setImageResource(it)
        }
        // Each emission replaces the click listener, so a tap uses the latest calendar data. The
        // router URL is opened only when UrlRouter reports it can handle it, and visibility
        // follows isShow.
        viewModel.state.observeState(viewLifecycleOwner, MainViewState::calendarData) { calendar ->
            binding.layoutMainTitle.imgCalendar.apply {
                setOnClickListener {
                    logClickFragment("calendar")
                    if (UrlRouter.canHandle(calendar.routerUrl)) {
                        UrlRouter.open(this@MainFragment.activity, calendar.routerUrl)
                    }
                }
                applyVisibility(calendar.isShow)
            }
        }
    }

    /**
     * Reads the avatar and frame from the user store each time. When avatarFrame is null, an empty
     * string is passed as the pendant URL.
     */
    private fun updateAvatar() {
        binding.layoutMainTitle.ivAvatar.setAvatarUrl(UserDataStore.instance.avatarUrl)

        binding.layoutMainTitle.ivAvatar.setPendantUrl(
            UserDataStore.avatarFrame?.headUrl ?: ""
        )
    }

    /**
     * Adds page_name "homepage" to logged events unless a value is already set.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "homepage")
    }
}
