/*
 * Shows the exercise home tab as a two-column grid of mixed items: text rows, exercise items,
 * challenge cards, dividers and a continuous-days card. List content and page state come from an
 * ExerciseStore view model, whose class depends on the locale. The view model's events toggle
 * loading and open challenge details. Taps on a challenge card's join button are caught by a
 * RecyclerView touch listener, which reads the typed PIN and dispatches a join action. Updates to
 * the continuous-days card arrive on an event bus, are held in a field, and are put into the list
 * on the next resume.
 */
package com.bramenia.android.leo.cm.business.home.exercise

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.data.IGridLayout
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.getRelativeRectTo
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseDaysVO
import com.bramenia.android.leo.cm.business.exercise.obtainViewModel
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.business.home.model.ExerciseChallengeData
import com.bramenia.android.leo.cm.business.home.model.ExerciseItemData
import com.bramenia.android.leo.cm.business.home.provider.ExerciseItemProvider
import com.bramenia.android.leo.cm.business.home.exercise.provider.ContinuousExerciseDaysProvider
import com.bramenia.android.leo.cm.business.home.exercise.provider.ExerciseChallengeProvider
import com.bramenia.android.leo.cm.common.dialog.DialogManager
import com.bramenia.android.leo.cm.common.dialog.DialogManagerProvider
import com.bramenia.android.leo.cm.databinding.FragmentVipExerciseTabBinding
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import com.vallenix.android.leo.commonview.itemProvider.provider.CmDividerProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.TextItemProvider
import livedata.observeEvent
import livedata.observeState
import app.locale.LocaleInfo
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import util.ToastUtils

class ExerciseTabFragment : Fragment(), ParamsFiller, DialogManagerProvider {

    private val binding: FragmentVipExerciseTabBinding by viewBinding(FragmentVipExerciseTabBinding::bind)

    /**
     * Each data class is mapped to the provider that binds it, so the list can mix item types by
     * their runtime class.
     */
    private val mAdapter by lazy {
        MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .register(TextItemData::class.java, TextItemProvider())
                .register(ExerciseItemData::class.java, ExerciseItemProvider())
                .register(ExerciseChallengeData::class.java, ExerciseChallengeProvider())
                .register(CmDividerData::class.java, CmDividerProvider())
                .register(ContinuousExerciseDaysVO::class.java, ContinuousExerciseDaysProvider())
        )
    }

    /**
     * Lazy and using requireContext(), so the first access must happen while the fragment is
     * attached. The chosen class is cast to ExerciseStore, so whichever class is picked must
     * implement it or this throws ClassCastException.
     */
    private val _viewModel by lazy {
        val clazz: Class<out ViewModel> = if (LocaleInfo.isHk(requireContext())) {
            VipExerciseViewModel::class.java
        } else {
            ExerciseViewModel::class.java
        }
        obtainViewModel(clazz) as ExerciseStore
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vip_exercise_tab, container, false)
    }

    /**
     * initView runs before initViewModel, so the layout manager and adapter are in place before
     * the state observers push the first list into the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindEvents()
        initViewModel()
    }

    /**
     * Holds the latest continuous-days value from the event bus until onResume applies it; null
     * means there is nothing to apply.
     */
    private var pendingContinuousDays: ContinuousExerciseDaysVO? = null

    override fun onResume() {
        super.onResume()
        logEventFragment("enter")
        // 将已缓存的数据，更新到 item 中
        pendingContinuousDays?.let { days ->
            mAdapter.items.orEmpty().toMutableList().let {
                // The new value replaces the existing item at its same position, e.g. [Text, Days,
                // Challenge] gives index 1 and only position 1 is rebound. If the list has no such
                // item, the value is dropped because the pending field is cleared either way.
                val index = it.indexOfFirst { data -> data is ContinuousExerciseDaysVO }
                if (index in it.indices) {
                    it.removeAt(index)
                    it.add(index, days)
                    mAdapter.sourceItems = it
                    mAdapter.notifyItemChanged(index)
                }
                pendingContinuousDays = null
            }
        }

        // Shows any dialog queued for this tab's router page name, if the host activity provides a
        // dialog manager.
        getDialogManager()?.showDialog(requireContext(), HomeTabPage.Exercise.routerPageName)
    }

    private fun bindEvents() {
        val recyclerView = binding.recyclerview
        recyclerView.addOnItemTouchListener(
            RecyclerTouchListener(
                recyclerView,
                this
            )
        )
        // Sticky observation also delivers the last value posted before this subscription. A
        // payload that is not a ContinuousExerciseDaysVO clears the pending value. The change
        // reaches the list only at the next onResume, not at once.
        LiveEventBus.get<Any>("on_continuous_exercise_days_changed")
            .observeSticky(viewLifecycleOwner) {
                pendingContinuousDays = it as? ContinuousExerciseDaysVO
            }
    }

    private fun initView() {
        StatusBarUtils.makeTranslucent(requireActivity())
        StatusBarUtils.setupStatusBar(requireActivity(), view, true)

        val layoutManager = object : GridLayoutManager(requireContext(), 2) {
            // 禁止子 View 获取焦点时自动滚动
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView,
                child: View,
                rect: Rect,
                immediate: Boolean,
                focusedChildVisible: Boolean,
            ): Boolean {
                return false
            }
        }
        // Span count is 2, so items that are not IGridLayout fill the whole row. An IGridLayout
        // item reporting spanSize 1 takes half a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return (mAdapter.items[position] as? IGridLayout)?.spanSize ?: 2
            }
        }
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = mAdapter
        // A retry from the error state asks the view model to load again; the new page state then
        // arrives through the observers below.
        binding.stateView.onRetry { _ ->
            _viewModel.dispatch(ExerciseAction.RetryAction)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        _viewModel.state.observeState(viewLifecycleOwner, ExerciseTabState::pageState) {
            binding.stateView.setPageState(it)
        }
        // The whole list is replaced and every item rebound, with no diffing.
        _viewModel.state.observeState(viewLifecycleOwner, ExerciseTabState::dataList) {
            mAdapter.sourceItems = it
            mAdapter.notifyDataSetChanged()
        }
        // NavigateBackEvent shows the loading indicator and DismissEvent hides it.
        _viewModel.events.observeEvent(viewLifecycleOwner) {
            when (it) {
                is ExerciseEvent.NavigateBackEvent -> {
                    showLoading()
                }
                is ExerciseEvent.DismissEvent -> {
                    hideLoading()
                }
                is ExerciseEvent.NavigateToDetail -> {
                    ChallengeDetailActivity.startWithPinCode(requireContext(), it.id)
                    // Clears the PIN field after navigating. findViewById returns the first
                    // edit_code among the attached children, or null if no challenge card is on
                    // screen.
                    binding.recyclerview.findViewById<EditText>(R.id.edit_code)?.setText("")
                }
            }
        }
    }

    // 处理挑战卡片中“加入”按钮的点击
    class RecyclerTouchListener(val recyclerView: RecyclerView, val fragment: ExerciseTabFragment) : RecyclerView.OnItemTouchListener {

        /**
         * Fed every touch event from onInterceptTouchEvent, so tap detection runs without taking
         * touches away from the children or from scrolling.
         */
        private val gesureDetector: GestureDetector = GestureDetector(
            recyclerView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    e ?: return false
                    val childView = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                    // Converts the tap to coordinates relative to the child, to match the rect
                    // from getRelativeRectTo. A tap at (300, 450) on a child at left 20, top 400
                    // gives (280, 50).
                    val ex = e.x - childView.left
                    val ey = e.y - childView.top
                    // NO_POSITION (-1) for a child being removed makes getOrNull return null, so
                    // the tap is ignored.
                    val position = recyclerView.getChildAdapterPosition(childView)
                    val data = fragment.mAdapter.items.getOrNull(position) ?: return false
                    if (data is ExerciseChallengeData) {
                        val ids = intArrayOf(R.id.tv_join)
                        for (id in ids) {
                            val view = childView.findViewById<View>(id)
                            // A hidden or disabled join button is skipped, so the tap does not
                            // count as a join.
                            val clickView = if (view?.visibility == android.view.View.VISIBLE && view?.isEnabled == true) view else null
                            if (clickView != null) {
                                val rect = clickView.getRelativeRectTo(childView)
                                if (rect.contains(ex.toInt(), ey.toInt())) {
                                    fragment.logClickFragment("join")
                                    // Surrounding whitespace is trimmed, so a PIN of only spaces
                                    // counts as empty and shows the invalid-PIN toast instead of
                                    // dispatching.
                                    val pinCode = childView.findViewById<EditText>(R.id.edit_code).text.trim()
                                    if (pinCode.isEmpty()) {
                                        fragment.logEventFragment("joinStatus")
                                        ToastUtils.show(R.string.challenge_invalid_PIN)
                                    } else {
                                        fragment.joinChallenge(pinCode.toString())
                                    }
                                    // The return value of onSingleTapUp does not affect
                                    // interception, which is decided in onInterceptTouchEvent.
                                    return false
                                }
                            }
                        }
                    }
                    return false
                }
            },
        )

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gesureDetector.onTouchEvent(e)
            // Always false, so the RecyclerView never takes over the gesture and the normal scroll
            // and click handling still run.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    /**
     * Called from the nested touch listener, which can use this private member and mAdapter
     * because it is declared inside the fragment.
     */
    private fun joinChallenge(code: String) {
        _viewModel.dispatch(ExerciseAction.JoinChallenge(code))
    }

    override fun fillParams(params: LoggerParams) {
        // Supplies this page's page_name to the logger parameters.
        params.setIfNull("page_name", "exerciseHomePage")
    }

    override fun getDialogManager(): DialogManager? {
        // Null when the fragment is detached or the host activity does not implement
        // DialogManagerProvider.
        return (activity as? DialogManagerProvider)?.getDialogManager()
    }
}
