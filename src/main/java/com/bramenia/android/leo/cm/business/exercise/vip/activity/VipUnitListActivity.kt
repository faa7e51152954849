/*
 * Shows a list of units for a chosen practice grade. Tapping an open unit raises a mission-card
 * overlay, and tapping a locked unit opens the VIP purchase page. onCreate builds the views,
 * subscribes to the view model and the event bus, and asks only for the grade list. When grades
 * arrive, checkGradeAutoPop settles the grade stored in CheckMathDataStore and triggers
 * reloadUnits, which clears the list and calls viewModel.fetchData; the bindData block then puts
 * the returned items into the adapter. The pendingVipCheck flag is set by an event and consumed in
 * onResume, so the purchase page opens only when this page comes back to the front.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.activity

import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.ext.setPaddingBottom
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solar.recyclerview.bindViewModel
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.vip.dialog.VIpExerciseGradeSelectDialog
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionUnitCardVO
import com.bramenia.android.leo.cm.business.exercise.vip.model.VipIntroItem
import com.bramenia.android.leo.cm.business.exercise.vip.provider.MissionUnitCardProvider
import com.bramenia.android.leo.cm.business.exercise.vip.provider.VipIntroAdapter
import com.bramenia.android.leo.cm.business.exercise.vip.viewmodel.VipUnitListViewModel
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.config.stateText
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import com.bramenia.android.vgo.stateview.VgoStateViewConfig
import app.ui.binding2.VipUnitListBinding
import app.ui.extensions.GridBottomSpacingDecoration
import app.layout.LayoutHelper
import app.res2.StringResourceIds
import app.router2.UrlRouter
import app.state.StateViewAdapter
import kotlin.math.ceil
import kotlin.math.min

/**
 * VIP 会员题库单元列表页
 *
 * 展示 VIP 会员题库下的单元列表，支持年级切换与年级同步弹窗，点击单元卡片展示任务卡片浮层。
 *
 * 主要功能：
 * - 展示单元列表（点击锁定单元引导开通 VIP）
 * - 年级选择：手动切换、首次进入自动识别、与用户年级不一致时弹窗同步
 * - 单元卡片点击后展示任务卡片浮层
 * - 练习上传成功或 VIP 状态变更后刷新数据
 * - 练习结果页结束后，非 VIP 用户回到本页时引导开通 VIP
 */
class VipUnitListActivity : BaseActivity(), ParamsFiller {
    /** 单元适配器，管理单元列表的展示和数据绑定 */
    private val mAdapter by lazy {
        // Each data class maps to its own provider, so MissionUnitCardVO items render as unit
        // cards and VipIntroItem as an intro item in the same list.
        val builder = AdapterBuilder()
            .register(MissionUnitCardVO::class.java, MissionUnitCardProvider())
            .register(VipIntroItem::class.java, VipIntroAdapter())
        MultiTypeAdapter<BaseData>(builder)
    }
    /** Activity 级 ViewBinding，管理页面布局视图 */
    private val binding by lazy { VipUnitListBinding.inflate(layoutInflater) }
    /** 单元列表 ViewModel，管理数据加载和状态 */
    private val viewModel by viewModels<VipUnitListViewModel>()
    /** 是否有待处理的 VIP 引导（练习结果结束且非 VIP 时设置，onResume 时跳转购买页） */
    private var pendingVipCheck = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        // initView connects the RecyclerView and state view to the view model before the first
        // fetch, so loading, error and data results have somewhere to go.
        initView()
        observeViewModel()
        // Units are not requested here; reloadUnits loads them once checkGradeAutoPop has chosen a
        // grade from this list.
        viewModel.fetchGradeList()
        logEvent("enter")
    }

    override fun onResume() {
        super.onResume()
        if (pendingVipCheck) {
            // The flag is cleared before the purchase page opens, so returning from that page does
            // not open it a second time.
            pendingVipCheck = false
            openVipPurchase("freeAuto", "practiceResultAuto")
        }
    }

    /**
     * 初始化视图组件
     *
     * 包括：返回按钮、状态视图（加载/空页面/错误）、年级选择器、RecyclerView 布局、
     * 滚动监听和任务卡片浮层。
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        binding.backArrow.setOnClickListener {
            onBackPressed()
        }
        binding.stateView.onLoading {
            // Each state handler applies the shared config first and then recolors the state text
            // white; the safe call skips recoloring when stateText is null.
            VgoStateViewConfig.notifyLoading(this)
            stateText?.setTextColor(Color.WHITE)
        }
        binding.stateView.onEmpty {
            VgoStateViewConfig.notifyEmpty(this)
            stateText?.setTextColor(Color.WHITE)
        }
        binding.stateView.onError {
            VgoStateViewConfig.notifyError(this)
            stateText?.setTextColor(Color.WHITE)
        }
        binding.stateView.onRetry {
            // Retry starts again from the grade list rather than the unit list, so the grade check
            // also runs again.
            viewModel.fetchGradeList()
        }
        // The grade picker stays hidden until checkGradeAutoPop receives a non-empty grade list
        // and shows it.
        binding.gradeContainer.visibility = View.GONE
        binding.gradeContainer.setOnClickListener {
            logClick("grade")
            // The listener is attached only when getOrShowDialog returns a dialog; the chosen
            // grade goes to changeGrade, which stores it and reloads.
            val dialog = getOrShowDialog(VIpExerciseGradeSelectDialog::class.java, Bundle(), "")
            dialog?.gradeSelectedListener = {
                changeGrade(it)
            }
        }
        // Every item list posted through the view model replaces the whole adapter content and
        // redraws everything; GridBottomSpacingDecoration is given 30 dp of spacing.
        binding.recyclerView
            .bind(mAdapter, itemDecoration = GridBottomSpacingDecoration(mAdapter, 30.dpToPx()))
            .bindViewModel(this, viewModel) {
                bindData {
                    mAdapter.setSourceItems(it)
                    mAdapter.notifyDataSetChanged()
                }
                bindStateView(StateViewAdapter(binding.stateView))
            }
        // Unit taps are detected by UnitTouchListener watching the list's touch stream, not by
        // click listeners on item views.
        binding.recyclerView.addOnItemTouchListener(UnitTouchListener(binding.recyclerView, this))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // dyTotal sums the vertical scroll since binding. Any positive total paints
            // statusBarReplacer and titleContainer blue, and a total of zero or below makes them
            // transparent again.
            var dyTotal = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                dyTotal += dy
                val color = if (dyTotal > 0) Color.parseColor("#32B2F0") else Color.TRANSPARENT
                binding.statusBarReplacer.setBackgroundColor(color)
                binding.titleContainer.setBackgroundColor(color)
            }
        })
        binding.missionCardView.setHideListener {
            // 浮层隐藏时恢复 RecyclerView 的底部 padding
            binding.recyclerView.setPaddingBottom(0)
            binding.recyclerView.requestLayout()
        }
    }

    /**
     * RecyclerView 触摸监听器，处理单元卡片点击事件。
     *
     * 点击可用单元展示任务卡片浮层，点击锁定单元引导开通 VIP。
     */
    class UnitTouchListener(
        private val recyclerView: RecyclerView,
        private val activity: VipUnitListActivity
    ) : RecyclerView.OnItemTouchListener {

        /** 手势检测器，处理 RecyclerView 上的点击事件 */
        val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            // The tapped child is mapped to its adapter position. getOrNull yields null for
            // NO_POSITION (-1) or an index past the list, so such taps and taps on non-unit items
            // do nothing.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                e?.let {
                    val child = recyclerView.findChildViewUnder(it.x, it.y)
                    child?.let { childView ->
                        val xOffset = childView.left - (it.x.takeIf { x -> x >= 0 } ?: childView.left.toFloat())
                        val yOffset = childView.top - (it.y.takeIf { y -> y >= 0 } ?: childView.top.toFloat())
                        val position = recyclerView.getChildAdapterPosition(childView)
                        val data = activity.mAdapter.items.getOrNull(position)
                        if (data is MissionUnitCardVO) {
                            activity.logClick("item") { setIfNull("unitid", data.id) }
                            // Available units open the mission overlay; locked units log the same
                            // click and then go to the purchase page.
                            if (data.available) {
                                activity.showUnitPopup(childView, position, data)
                            } else {
                                activity.openVipPurchase("exerciseDailyPage", "lockedUnit")
                            }
                        }
                    }
                }
                return false
            }
        })

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            // The listener never intercepts, so the RecyclerView keeps scrolling and item views
            // still get their touches; the detector only observes.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * 展示单元任务卡片浮层
     *
     * 计算卡片浮层位置，必要时先滚动列表：
     * - 根据单元卡片位置判断从上方还是下方弹出
     * - 需要滚动时延迟 100ms 后显示，等待滚动完成
     */
    private fun showUnitPopup(view: View, position: Int, data: MissionUnitCardVO) {
        // A unit without missions opens no overlay at all.
        if (data.missionVOList.isNullOrEmpty()) return
        val statusBarH = 50.dpToPx()
        val mCardH = 400.dpToPx()
        // The unit name wraps at screen width minus 72 dp with 24 dp text, and its height counts
        // toward the card only when a recommended mission exists.
        val staticLayout = LayoutHelper.createStaticLayout(
            data.unitName,
            24f.dpToPxFloat(), ScreenUtils.screenWidth - 72.dpToPx()
        )
        val unitNameH = staticLayout.height
        // Without a recommended mission the height is 34 dp plus 115 dp per row of three. For
        // example, 7 missions give ceil(7/3)=3 rows, so 34+345=379 dp. 10 missions give 4 rows
        // (494 dp), which the next line caps at 400 dp.
        val cardH = data.missionVOList!!.firstOrNull { it.recommend }?.let {
            275.dpToPx() + unitNameH
        } ?: (34.dpToPx() + ceil(data.missionVOList!!.size / 3f).toInt() * 115.dpToPx())
        val ultimateH = min(cardH, mCardH)
        // ultimateY is the room the overlay needs from the list top: 50 dp plus the capped card
        // height, e.g. 50+379=429 dp.
        val ultimateY = statusBarH + ultimateH
        var y = view.bottom
        val isLast = position >= mAdapter.items.size - 1
        // spaceH is the room between the unit's bottom edge and the bottom of the list.
        val spaceH = binding.recyclerView.height - y
        var scrollBy = 0
        // isUp 表示浮窗的头部是否显示在item上方
        var isUp = true
        val smallScrollBy = 20.dpToPx()
        // 头部是否展示完整，不完整一定会往上展示
        val hasTop = smallScrollBy + view.top >= ultimateY

        // The first matching case wins. The last item with room above opens downward. Otherwise,
        // too little room below scrolls the list up. Otherwise, the list scrolls only if the
        // item's top is cut off.
        when {
            isLast && hasTop -> {
                // 最后一条 且能够完全展示，在下面弹出
                isUp = false
                scrollBy = 0
                // For the last item, y becomes the list height minus the item's top minus 20 dp,
                // with no scrolling.
                y = binding.recyclerView.height - view.top - smallScrollBy
            }

            spaceH < ultimateY -> {
                // 剩余空间不足，往上滚动展示完整
                // 靠近列表末尾时增加 RecyclerView 底部 padding，确保浮层可以展示完整
                var needSpaceAfter =
                    ceil((ultimateY - 30.dpToPx())
                        .toFloat() / (view.height + 20.dpToPx()).toFloat()).toInt()
                // needSpaceAfter estimates how many rows the overlay covers: (ultimateY − 30 dp)
                // divided by (item height + 20 dp), rounded up. With 429 dp and 100 dp items this
                // gives ceil(399/120)=4. If fewer rows follow, extra bottom padding lets the list
                // scroll far enough.
                if (position + needSpaceAfter >= mAdapter.items.size) {
                    binding.recyclerView.setPaddingBottom(ultimateY - spaceH)
                }
                // The list scrolls up by exactly the missing space, and the overlay is placed
                // ultimateY above the list bottom.
                scrollBy = ultimateY - spaceH
                y = binding.recyclerView.height - ultimateY
            }

            else -> {
                // An item whose top lies more than 20 dp above the list top is scrolled back by
                // view.top (a negative value), and y becomes the item's height.
                if (smallScrollBy + view.top < 0) {
                    y = view.height
                    scrollBy = view.top
                }
            }
        }

        // 需要滚动后再展示卡片浮窗
        if (scrollBy != 0) {
            binding.recyclerView.scrollBy(0, scrollBy)
            // The 100 ms delay lets the scroll settle first; the overlay still uses the y and
            // height computed before scrolling.
            binding.recyclerView.postDelayed({
                binding.missionCardView.show(data, isUp, y, ultimateH)
            }, 100)
        } else {
            binding.missionCardView.show(data, isUp, y, ultimateH)
        }
    }

    /**
     * 订阅 ViewModel 数据及全局事件
     *
     * - 收到年级列表后检查年级自动弹出逻辑并显示年级选择器
     * - 练习上传成功、VIP 状态变更后刷新单元列表
     * - 练习结果结束且非 VIP 时，标记待引导开通 VIP
     */
    private fun observeViewModel() {
        viewModel.gradeList.observe(this) { grades ->
            if (grades.isNullOrEmpty()) {
                // A null or empty grade list is ignored, leaving the grade picker hidden and no
                // units loaded.
                return@observe
            }
            checkGradeAutoPop(grades)

        }
        viewModel.showVipGuide.observe(this) {
            if (it == true) {
                openVipPurchase("exerciseDailyList", "exerciseDailyListAuto")
            }
        }
        // An exercise upload or a VIP status change reloads the units for the currently stored
        // grade.
        LiveEventBus.get<Any>("on_exercise_upload_success").observe(this) {
            reloadUnits()
        }
        LiveEventBus.get<Any>("on_vip_status_changed").observe(this) {
            reloadUnits()
        }
        LiveEventBus.get<Any>("on_exercise_result_finished").observe(this) {
            // VIP status is checked when the event arrives, but the purchase page opens only in
            // the next onResume.
            if (!VipManager.isVipActive()) {
                pendingVipCheck = true
            }
        }
    }

    /** 检查年级自动弹出逻辑并更新年级选择器 */
    @SuppressLint("SetTextI18n")
    private fun checkGradeAutoPop(grades: List<Int>) {
        // There are four cases. An unset grade becomes the user's grade if it is offered, else
        // Grade._1. A stored grade that is not offered becomes Grade._1. A stored grade that
        // differs from an offered user grade asks once to sync. Anything else just reloads.
        if (CheckMathDataStore.vipExerciseGrade == Grade.UNSET.id) {
            CheckMathDataStore.vipExerciseGrade =
                if (grades.contains(CMUserDelegate.grade)) {
                    CMUserDelegate.grade
                } else {
                    Grade._1.id
                }
            reloadUnits()
        } else if (!grades.contains(CheckMathDataStore.vipExerciseGrade)) {
            CheckMathDataStore.vipExerciseGrade = Grade._1.id
            reloadUnits()
        } else if (
            CheckMathDataStore.vipExerciseGrade != CMUserDelegate.grade
            && grades.contains(CMUserDelegate.grade)
            && CheckMathDataStore.needShowGradeSyncDialog
        ) {
            // The flag is cleared before the dialog is built, so it will not appear again while
            // the flag stays false. In this branch units load only from a button: the positive
            // button loads through changeGrade, the negative one reloads the stored grade.
            CheckMathDataStore.needShowGradeSyncDialog = false
            // 弹窗引导用户将练习年级同步为用户年级
            logEvent("gradeAutoPop/display") {
                setIfNull("popGrade", CMUserDelegate.grade)
            }
            // The user's grade fills both placeholders of the question text.
            val message = getString(
                StringResourceIds.practice_update_grade_query,
                CMUserDelegate.grade.toString(),
                CMUserDelegate.grade.toString()
            )
            val builder = LeoAlertDialog.builder(this)
                .setMessage(message)
                .setNegativeLabel(getString(StringResourceIds.practice_not_update))
                .setPositiveLabel(getString(StringResourceIds.practice_update))
                .setOnPositiveClick {
                    logClick("gradeAutoPop/yes") { setIfNull("popGrade", CMUserDelegate.grade) }
                    changeGrade(CMUserDelegate.grade)
                }
                .setOnNegativeClick {
                    logClick("gradeAutoPop/no") { setIfNull("popGrade", CMUserDelegate.grade) }
                    reloadUnits()
                }
                .build()
            builder.showSafely()
        } else {
            reloadUnits()
        }
        // The label and picker are updated in every branch, even while the sync dialog is still
        // open, and show the grade stored at this moment.
        binding.tvGrade.text = Grade.fromId(CheckMathDataStore.vipExerciseGrade).desc
        binding.gradeContainer.visibility = View.VISIBLE
    }

    /** 重新加载单元列表：清空内容、隐藏任务卡片浮层并重新拉取 */
    @SuppressLint("NotifyDataSetChanged")
    private fun reloadUnits() {
        // Old items are cleared first so units of the previous grade do not remain visible while
        // the new ones load.
        if (!mAdapter.items.isNullOrEmpty()) {
            mAdapter.setSourceItems(emptyList())
            mAdapter.notifyDataSetChanged()
        }
        // The overlay is hidden and its extra padding removed, because both were placed for the
        // old list.
        binding.missionCardView.visibility = View.GONE
        binding.recyclerView.setPaddingBottom(0)
        viewModel.fetchData()
    }

    /** 切换年级并刷新单元列表 */
    private fun changeGrade(grade: Int) {
        // The grade is stored before reloadUnits runs, and the label is updated at once.
        CheckMathDataStore.vipExerciseGrade = grade
        binding.tvGrade.text = Grade.fromId(grade).desc
        reloadUnits()
    }

    /**
     * 跳转到 VIP 购买页面
     *
     * @param keyFrom 入口来源标识，用于数据统计
     * @param origin  具体触发场景标识，用于数据统计
     */
    private fun openVipPurchase(keyFrom: String, origin: String) {
        // keyFrom and origin are put into the route's query string; every caller here passes fixed
        // identifiers.
        UrlRouter.open(this, "native://checkmath/VIPPurchase?keyFrom=$keyFrom&origin=$origin")
    }

    override fun fillParams(loggerParams: LoggerParams) {
        // As a ParamsFiller, the activity supplies page_name and the current VIP status through
        // setIfNull.
        loggerParams.setIfNull("page_name", "exerciseDailyPage")
            .setIfNull("viptype", VipManager.vip.vipStatus)
    }

    companion object {
        /** 打开 VipUnitListActivity */
        fun start(context: Context) {
            // The intent carries no extras, so the page state comes entirely from
            // CheckMathDataStore and the view model.
            val intent = Intent(context, VipUnitListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
