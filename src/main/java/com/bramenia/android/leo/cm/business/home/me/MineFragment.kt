package com.bramenia.android.leo.cm.business.home.me

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.webappcommand.WebAppEvent
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.business.home.InAppMessageLogic
import com.bramenia.android.leo.cm.business.home.me.provider.MineHeaderProvider
import com.bramenia.android.leo.cm.business.home.me.provider.MinePointProvider
import com.bramenia.android.leo.cm.business.home.me.provider.MineTicketProvider
import com.bramenia.android.leo.cm.business.home.me.provider.MineToolsProvider
import com.bramenia.android.leo.cm.business.home.me.provider.MineVipProvider
import com.bramenia.android.leo.cm.business.settings.SettingsActivity
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.dialog.DialogManager
import com.bramenia.android.leo.cm.common.dialog.DialogManagerProvider
import com.bramenia.android.leo.cm.common.multitype.CmMultiTypePoolManager
import com.bramenia.android.leo.cm.data.MineTicket
import com.bramenia.android.leo.cm.databinding.FragmentMineBinding
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.utils.recyclerview.BaseDataDiffCallback
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEvent
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import app.router2.UrlRouter

class MineFragment : Fragment(), ParamsFiller, DialogManagerProvider {

    private var notificationPending = false

    private val adapter by lazy {
        MultiTypeAdapter<BaseData>(
            //region 多类型适配器
            AdapterBuilder()
                .pool(CmMultiTypePoolManager.baseMultiTypePool)
                .register(MineTicket::class.java, MineTicketProvider())
                .register(MineHeader::class.java, MineHeaderProvider())
                .register(MinePoint::class.java, MinePointProvider())
                .register(MineTools::class.java, MineToolsProvider())
                .register(MineVip::class.java, MineVipProvider())
            //endregion
        )
    }

    private val viewModel by viewModels<MineViewModel>()

    private val binding by viewBinding(FragmentMineBinding::bind)

    private fun bindEvents() {
        binding.settingsIcon.setOnClickListener { v -> onSettingsClick(v) }
        binding.msgIcon.setOnClickListener { v -> onNotificationClick(v) }

        // 用户信息变化
        LiveEventBus.get<Any>("on_user_info_changed")
            .observe(viewLifecycleOwner) { onUserInfoChanged(it) }
        // 积分信息变化
        LiveEventBus.get<Any>("on_point_changed")
            .observe(viewLifecycleOwner) { onPointChanged(it) }
        // VIP 状态变化
        LiveEventBus.get<Any>("on_vip_status_changed")
            .observe(viewLifecycleOwner) { onVipStatusChanged(it) }
        // 未读消息数变化
        LiveEventBus.get("in_app_message_cnt", Int::class.java)
            .observeSticky(viewLifecycleOwner) { onInAppMessageCountChanged(it) }
        // 诊疗券信息变化
        LiveEventBus.get<Any>("on_ticket_changed")
            .observe(viewLifecycleOwner) { onTicketChanged(it) }
        // 诊疗券信息变化
        LiveEventBus.get<Any>("on_ticket_changed")
            .observe(viewLifecycleOwner) { onTicketInfoChanged(it) }
        // web诊疗券事件消息
        LiveEventBus.get("receiveFromWebEvent", WebAppEvent::class.java)
            .observe(this) { onWebEvent(it) }
    }

    private fun initView() {
        StatusBarUtils.makeTranslucent(requireActivity())
        StatusBarUtils.setupStatusBar(requireActivity(), view, true)

        // 初始化列表
        binding.recyclerView.bind(adapter)

        // 初始化未读消息
        binding.msgPoints.background = GradientDrawable().apply {
            // -0x19ac7 is an ARGB int with full alpha, so the badge background is opaque.
            setColor(-0x19ac7)
            // An 8dp corner radius gives a pill shape that matches a badge about 16dp high.
            cornerRadius = dpToPxFloat(8f)
        }
    }

    private fun updateMessagePoints(messageCount: Int) {
        if (messageCount > 0) {
            binding.msgPoints.visibility = View.VISIBLE
            // Counts above 99 show "99+" to keep the round badge at a fixed width; zero or
            // negative counts hide it.
            binding.msgPoints.text = if (messageCount > 99) "99+" else messageCount.toString()
        } else {
            binding.msgPoints.visibility = View.GONE
        }
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any page_name or viptype that the caller has already set.
        params.setIfNull("page_name", "minePage")
            .setIfNull("viptype", VipManager.vip.vipStatus)
    }

    override fun onResume() {
        super.onResume()
        logEvent("display") {
            setIfNull("login", if (UserDataStore.isLogged) 1 else 0)
        }
        // 是否需要同步消息计数
        if (notificationPending) {
            notificationPending = false
            InAppMessageLogic.syncMessageCnt()
        }
        // The dialog manager is looked up from the host activity each time, so no dialog shows
        // when the activity does not provide one.
        getDialogManager()?.showDialog(requireContext(), HomeTabPage.Me.routerPageName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This returns null when there is no container, which leaves the fragment without a view,
        // and onViewCreated is then never called.
        return container?.inflateView(R.layout.fragment_mine)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        bindEvents()
    }

    // 设置
    private fun onSettingsClick(v: View) {
        SettingsActivity.start(requireContext())
    }

    // 消息
    private fun onNotificationClick(v: View) {
        logClickFragment("notification")
        // The flag is set only when the router actually opened the message page; onResume then
        // resyncs the unread count once on return and clears the flag.
        notificationPending =
            UrlRouter.open(requireActivity(), CheckMathWebUrls.messageHomepageUrl)
    }

    // 用户信息变化
    private fun onUserInfoChanged(v: Any?) {
        viewModel.loadItems()
    }

    // 积分信息变化
    private fun onPointChanged(v: Any?) {
        viewModel.loadItems()
    }

    // VIP 状态变化
    private fun onVipStatusChanged(v: Any?) {
        viewModel.loadItems()
    }

    // 未读消息数变化
    private fun onInAppMessageCountChanged(messageCount: Int) {
        updateMessagePoints(messageCount)
    }

    // 诊疗券信息变化
    private fun onTicketChanged(v: Any?) {
        viewModel.loadItems()
    }

    // 诊疗券信息变化
    private fun onTicketInfoChanged(v: Any?) {
        viewModel.loadItems()
    }

    // web诊疗券事件消息
    private fun onWebEvent(nativeEvent: WebAppEvent) {
        // Malformed web events are logged and swallowed so that a bad payload cannot crash the
        // page.
        try {
            when (nativeEvent.eventName) {
                "VideoTicket_OnTicketRefresh" -> {
                    val netTicketCount = nativeEvent.eventParams.toIntOrNull()
                    val curTicketCount = VideoTicketHelper.ticketTotal
                    // A refresh happens when the web count cannot be read as an integer or differs
                    // from the local total; an equal count skips the network call.
                    if (netTicketCount == null || netTicketCount != curTicketCount) {
                        VideoTicketHelper.refreshTicket()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeViewModel() {
        viewModel.liveItems.observe(viewLifecycleOwner) { onListChanged(it) }
    }

    /**
     * 数据变化
     */
    private fun onListChanged(newItems: List<BaseData>) {
        // The diff is computed against the items the adapter currently holds, with a null list
        // treated as empty, and detectMoves is off.
        val oldItems = adapter.items.orEmpty()
        val diffResult = DiffUtil.calculateDiff(
            BaseDataDiffCallback(oldItems, newItems),
            false
        )
        // The new list must be set before updates are dispatched so that the adapter reports the
        // new items while the change notifications are applied.
        adapter.setSourceItems(newItems)
        diffResult.dispatchUpdatesTo(adapter)
    }

    override fun getDialogManager(): DialogManager? {
        // 直接使用所在 activity 的 dialogManager
        (activity as? DialogManagerProvider)?.let { return it.getDialogManager() }
        return null
    }

}
