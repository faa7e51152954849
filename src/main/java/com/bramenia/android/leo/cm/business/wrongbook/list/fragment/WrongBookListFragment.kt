/*
 * Shows the wrong-question list as one RecyclerView mixing date header rows (ErrorDateVO) and
 * question rows (BaseErrorBO), and links it to two view models. The fragment-scoped
 * WrongBookListViewModel owns the list, page state and one-shot effects, and takes commands
 * through handleViewAction. The activity-scoped WrongBookViewModel carries the arranging flag that
 * switches the adapter into multi-select mode. Selection lives in the adapter as positions into
 * the state's dataList, so header and child selection must be re-derived whenever the list is
 * replaced. Tapping a question opens the detail screen through ListCoordinator, and
 * ScrollToErrorCallback scrolls the list back to whichever question the coordinator reports.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.PageState
import com.vallenix.android.solar.recyclerview.SelectableAdapter
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solar.recyclerview.configRefreshLayout
import com.vallenix.android.solar.recyclerview.finishLoadMore
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.business.wrongbook.detail.WrongBookDetailActivity
import com.bramenia.android.leo.cm.business.wrongbook.list.ListAction
import com.bramenia.android.leo.cm.business.wrongbook.list.ListCommand
import com.bramenia.android.leo.cm.business.wrongbook.list.ListEffect
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivityState
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookViewState
import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorDateVO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorType
import com.bramenia.android.leo.cm.business.wrongbook.list.util.AddWrongAnimator
import com.bramenia.android.leo.cm.business.wrongbook.list.util.DateDividerDecoration
import com.bramenia.android.leo.cm.business.wrongbook.list.util.ErrorListHelper
import com.bramenia.android.leo.cm.business.wrongbook.list.util.WrongBookAdapter
import com.bramenia.android.leo.cm.business.wrongbook.list.viewmodel.WrongBookListViewModel
import com.bramenia.android.leo.cm.business.wrongbook.list.viewmodel.WrongBookViewModel
import com.bramenia.android.leo.cm.business.wrongbook.widget.WrongBookFilterPopWindow
import com.bramenia.android.leo.cm.business.wrongbook.widget.WrongBookLabelFilterPopWindow
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.leo.cm.wrongbook.R
import app.binding.WrongQuestionListBinding as FragmentWrongbookListBinding
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEvent
import com.bramenia.android.vgo.list.coordinator.ListCoordinator
import com.bramenia.android.vgo.list.coordinator.PositionListener
import com.bramenia.android.vgo.stateview.VgoStateViewConfig
import livedata.observeEvent
import livedata.observeState
import livedata.transformState
import app.resource.ViewIds
import app.res2.StringResourceIds
import util.ToastUtils

/**
 * 我的歪题列表
 * */
class WrongBookListFragment : Fragment(), ParamsFiller {

    /**
     * Scoped to this fragment; it owns the list data, page state and the effects handled in
     * handleEvent.
     */
    private val listViewModel: WrongBookListViewModel by viewModels()
    /**
     * Scoped to the host activity, so the arranging and editable flags are seen by the activity
     * and any other fragment that uses the same model.
     */
    private val sharedViewModel: WrongBookViewModel by activityViewModels()
    private val binding by viewBinding(FragmentWrongbookListBinding::bind)
    /**
     * Built on first use; the check callback reports adapter positions, which onItemCheckChanged
     * treats as indices into the state's dataList.
     */
    private val adapter: SelectableAdapter<BaseData> by lazy {
        WrongBookAdapter().createAdapter({ position, isCheck ->
            onItemCheckChanged(position, isCheck)
        })
    }
    /**
     * The lambda is called when the popup needs it, so the height uses the list's measured height
     * at that moment plus 16 dp.
     */
    private val originPopWindow by lazy {
        WrongBookFilterPopWindow(binding.tvSourceFilter, binding.sourceFilterArrow, listViewModel) {
            (binding.recyclerView.measuredHeight + 16.dpToPx())
        }
    }
    private val labelPopWindow by lazy {
        WrongBookLabelFilterPopWindow(binding.tvLabelFilter, binding.labelFilterArrow, listViewModel) {
            (binding.recyclerView.measuredHeight + 16.dpToPx())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when there is no container, so no view is created in that case.
        return container?.inflateView(R.layout.fragment_wrongbook_list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views and the recycler are set up first, then the state observers, then the click and
        // bus listeners.
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        initListener()
    }

    private fun initView() = with(binding) {
        initVipViews()
        initRecyclerView()
        // The tip text is looked up by key from the remote language helper, not from Android
        // resources.
        freeTip.tip.text = RemoteLangHelper.getLocalizedText("wrongs_free_note")
        stateView.onEmpty {
            VgoStateViewConfig.notifyEmpty(this)
            // Replaces the default empty text in the state view with the no-wrongs string.
            findViewById<TextView>(ViewIds.vgo_state_text)?.text = getString(StringResourceIds.wrongs_no_wrongs)
        }
        stateView.onRetry {
            // Retry from the error page sends ListCommand.SelectAll to the view model.
            listViewModel.handleViewAction(ListCommand.SelectAll)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel() = with(binding) {
        // Each observeState call watches one property of WrongBookViewState, so each UI part
        // reacts only to its own field.
        listViewModel.state.observeState(viewLifecycleOwner, WrongBookViewState::showVipTip) {
            updateVipTip(it)
        }
        listViewModel.state.observeState(viewLifecycleOwner, WrongBookViewState::showFreeTip) {
            freeTip.root.applyVisibility(it)
        }
        listViewModel.state.observeState(viewLifecycleOwner, WrongBookViewState::pageState) {
            updatePageState(it)
        }
        listViewModel.state.observeState(viewLifecycleOwner, WrongBookViewState::dataList) {
            updateData(it)
        }
        listViewModel.state.observeState(viewLifecycleOwner, WrongBookViewState::isEditable) {
            // Copies the list model's editable flag into the shared model so the activity can read
            // it.
            sharedViewModel.dispatch(ListAction.SetIsEditable(it))
        }
        listViewModel.events.observeEvent(viewLifecycleOwner) {
            handleEvent(it)
        }
        sharedViewModel.state.observeState(viewLifecycleOwner, WrongBookActivityState::isArranging) {
            // Entering or leaving arranging switches the adapter's select mode, shows or hides the
            // bottom bar and recomputes its text; entering it also closes both filter popups.
            adapter.setSelectMode(it)
            bottomConfirm.applyVisibility(it)
            updateSelectBar()
            if (it) {
                originPopWindow.dismiss()
                labelPopWindow.dismiss()
            }
        }
    }

    private fun handleEvent(it: ListEffect) = with(binding) {
        when (it) {
            is ListEffect.FinishLoadMore -> recyclerView.finishLoadMore(it.isLastPage)
            is ListEffect.ShowToast -> ToastUtils.showToast(it.message)
            is ListEffect.ShowLoading -> showLoading()
            is ListEffect.HideLoading -> hideLoading()
            is ListEffect.ExitArranging -> sharedViewModel.dispatch(ListAction.SetIsArranging(false))
            is ListEffect.ShowEmpty -> {
                ToastUtils.showToast(getString(StringResourceIds.vip_membership_expire))
                ErrorListHelper.openVipPurchase(requireActivity())
                // On ShowEmpty the user is told membership has expired, sent to the purchase page,
                // and this activity is closed.
                requireActivity().finish()
            }

            is ListEffect.ShowDifferCount -> {
                AddWrongAnimator
                    .showAddedCount(addWrongQuestionImage, it.count)
            }

            is ListEffect.ScrollToTop -> {
                // Used after data changes so the list starts from the first row again.
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateData(list: List<BaseData>) {
        adapter.setData(list)
        // A full refresh is used because the whole list is replaced at once.
        adapter.notifyDataSetChanged()
        // Positions can shift after a reload, so header selection is re-derived from the children
        // that are still selected.
        refreshArrangingSelection()
    }

    private fun initListener() = with(binding) {
        // Branches on the bar's checked flag: when checked every selection is cleared, otherwise
        // every row is selected.
        bottomConfirm.onCheckListener = { if (it.isChecked) unselectAll() else selectAll() }
        bottomConfirm.onConfirmListener = {
            logClickFragment("delete")
            logEvent("display") {
                set("page_name", "errorBookPageDeleteWin")
            }
            LeoAlertDialog.builder(context)
                .setTitle(getString(StringResourceIds.wrongs_delete_wrongs_confirmation))
                .setPositiveLabel(getString(StringResourceIds.common_delete))
                .setNegativeLabel(getString(StringResourceIds.common_cancel))
                .setOnPositiveClick {
                    logClick("delete") { set("page_name", "errorBookPageDeleteWin") }
                    // Deletion runs only after the dialog's positive button; the positions sent
                    // include any selected header rows as well as questions.
                    listViewModel.handleViewAction(ListCommand.DeleteItems(adapter.selectedPositions()))
                }
                .setOnNegativeClick {
                    logClick("cancel") { set("page_name", "errorBookPageDeleteWin") }
                }
                .build().showSafely()
        }
        // Detects taps that open the detail screen without consuming touches; see
        // ItemTouchListener.
        recyclerView.addOnItemTouchListener(ItemTouchListener(recyclerView, this@WrongBookListFragment))
        labelFilterContainer.setOnClickListener {
            // This container opens the label popup through onScreenFilterClick, while the source
            // container below opens the origin popup.
            onScreenFilterClick(it)
        }
        sourceFilterContainer.setOnClickListener {
            onLabelFilterClick(it)
        }
        //监听vip状态改变
        LiveEventBus.get<Any>("on_vip_status_changed").observe(viewLifecycleOwner) {
            // Any event on this bus key, whatever its payload, makes the list reload through
            // ListCommand.Retry.
            onVipStatusChanged(it)
        }
    }

    private fun onVipStatusChanged(any: Any?) {
        listViewModel.handleViewAction(ListCommand.Retry)
    }

    private fun selectAll() {
        // Selects every position, header rows included, so that isAllSelected in updateSelectBar
        // can become true.
        for (i in 0 until adapter.itemCount) {
            adapter.select(i)
        }
        updateSelectBar()
    }

    private fun onItemCheckChanged(position: Int, isCheck: Boolean) {
        val dataList = listViewModel.state.value?.dataList
        if (dataList != null) {
            // Checking a header row sets its children to the same state; checking a question
            // re-derives its header. Example: a header with two questions, one checked, stays
            // deselected; checking the second makes all children selected, so the header is
            // selected too.
            val data = dataList[position]
            if (data is ErrorDateVO) {
                for (errorBO in data.errors) {
                    // indexOf returns the first equal element, so equal items share one position.
                    val indexOf = dataList.indexOf(errorBO)
                    if (isCheck) adapter.select(indexOf) else adapter.deselect(indexOf)
                }
            } else if (data is BaseErrorBO) {
                val dateVO = data.dateVO
                if (dateVO != null) {
                    val indexOf = dataList.indexOf(dateVO)
                    if (isCheck) {
                        val allOf = dateVO.errors.all { isItemSelected(it, dataList) }
                        if (allOf) {
                            adapter.select(indexOf)
                        } else {
                            adapter.deselect(indexOf)
                        }
                    } else {
                        // Unchecking any child always clears its header, since not all children
                        // are selected any more.
                        adapter.deselect(indexOf)
                    }
                }
            }
        }
        // The bar's count and button state follow every check change.
        updateSelectBar()
    }

    private fun unselectAll() {
        for (it in adapter.selectedPositions()) {
            adapter.deselect(it)
        }
        updateSelectBar()
    }

    private fun updateSelectBar() {
        listViewModel.state.value?.let { state ->
            val currentSize = getSelectSize()
            // Compares against the whole dataList, headers included. Example: two headers with
            // three questions give five rows; all five must be selected for the bar to show
            // all-selected.
            val isAllSelected = adapter.selectedPositions().size == state.dataList.size
            // Delete is enabled whenever anything is selected, even if only header rows are.
            val allowConfirm = adapter.selectedPositions().isNotEmpty()
            val deleteText = buildString {
                append(getString(StringResourceIds.common_delete))
                // The count shown comes from getSelectSize, which counts only question rows; with
                // three questions selected the label becomes the delete text followed by the
                // formatted count in brackets.
                if (currentSize > 0) {
                    val practiceNumber = String.format(getString(StringResourceIds.practice_correct_number), currentSize)
                    append("($practiceNumber)")
                }
            }
            binding.bottomConfirm.updateStateAndText(isAllSelected, deleteText)
            binding.bottomConfirm.setBtnDeleteEnabled(allowConfirm)
        }
    }

    /**
     * 当刷新时，重新刷新选择状态
     */
    private fun refreshArrangingSelection() {
        // A null shared state counts as not arranging, and outside arranging mode there is nothing
        // to restore.
        val isArranging = sharedViewModel.state.value?.isArranging == true
        if (!isArranging) {
            return
        }
        listViewModel.state.value?.let { currentState ->
            currentState.dataList?.let { dataList ->
                dataList.filterIsInstance<ErrorDateVO>().forEach { dateVO ->
                    val indexOf = dataList.indexOf(dateVO)
                    // A header is selected only when all of its questions are selected, the same
                    // rule onItemCheckChanged applies.
                    val isSelected = dateVO.errors.all { isItemSelected(it, dataList) }
                    if (isSelected) {
                        adapter.select(indexOf)
                    } else {
                        adapter.deselect(indexOf)
                    }
                }
            }
        }
        // Runs after the header pass so the bar reflects the re-derived selection.
        updateSelectBar()
    }

    private fun isItemSelected(errorBO: BaseData, dataList: List<BaseData>): Boolean {
        // Selection is held by position, so an item's selection is found through its index in the
        // current list.
        val indexOf = dataList.indexOf(errorBO)
        return adapter.selectedPositions().contains(indexOf)
    }

    private fun updatePageState(it: EmptyState) = with(binding) {
        // The filter buttons accept taps only while the page state is Success.
        listOf(labelFilterContainer, sourceFilterContainer).forEach { btn ->
            btn.isEnabled = it is EmptyState.Success
        }
        stateView.setPageState(it)
    }

    private fun showLabelPopWindow() {
        labelPopWindow.showFilter()
    }

    private fun showOriginPopWindow() {
        originPopWindow.showAnchored()
    }

    private fun onFreeTipCloseClick(view: View) = with(binding) {
        // Hides the tip for this view only; nothing is stored, so a later showFreeTip update can
        // show it again.
        freeTip.root.applyVisibility(false)
    }

    private fun onVipClick(it: View) {
        logClickFragment("toVIP")
        ErrorListHelper.openVipPurchase(requireActivity())
    }

    private fun onFunctionClick(it: View) {
        logClickFragment("getFunction")
        ErrorListHelper.openVipPurchase(requireActivity())
    }

    private fun onScreenFilterClick(view: View) {
        // setIfNull keeps any screentype already present; this path logs 2, the source path logs
        // 1.
        logClick("screen") { setIfNull("screentype", 2) }
        if (originPopWindow.isShowing) {
            originPopWindow.dismiss()
            // When the other popup is open it is closed first and this one opens 300 ms later
            // instead of at once.
            view.postDelayed({ showLabelPopWindow() }, 300L)
        } else if (labelPopWindow.isShowing) {
            // A second tap on the same filter closes its popup.
            labelPopWindow.dismiss()
        } else {
            labelPopWindow.showFilter()
        }
        sharedViewModel.state.value?.let { state ->
            if (state.isArranging) {
                // Opening a filter leaves arranging mode, which also clears select mode through
                // the isArranging observer.
                sharedViewModel.dispatch(ListAction.SetIsArranging(false))
            }
        }
    }

    private fun onLabelFilterClick(view: View) {
        logClick("screen") { setIfNull("screentype", 1) }
        if (labelPopWindow.isShowing) {
            labelPopWindow.dismiss()
            view.postDelayed({ showOriginPopWindow() }, 300L)
        } else if (originPopWindow.isShowing) {
            originPopWindow.dismiss()
        } else {
            originPopWindow.showAnchored()
        }
        sharedViewModel.state.value?.let { state ->
            if (state.isArranging) {
                sharedViewModel.dispatch(ListAction.SetIsArranging(false))
            }
        }
    }

    /**
     * Adds "from" and "num" to logged events only where those keys are not already set, and only
     * when list state exists.
     */
    override fun fillParams(params: LoggerParams) {
        listViewModel.state.value?.let { state ->
            params.setIfNull("from", state.origin.frog)
            params.setIfNull("num", getSelectSize())
        }
    }

    private fun getSelectSize(): Int {
        var count = 0;
        listViewModel.state.value?.let { state ->
            count = adapter.selectedPositions().count { state.dataList.getOrNull(it) is BaseErrorBO }
        }
        return count
    }

    /**
     * 更新VIP信息
     */
    private fun updateVipTip(
        visible: Boolean
    ) {
        binding.vipTip.root.applyVisibility(visible)
    }

    private fun initVipViews() {
        with(binding) {
            freeTip.close.setOnClickListener { onFreeTipCloseClick(it) }

            vipTip.apply {
                // Only the first four radii are set, so just the top-left and top-right corners
                // are rounded at 20 dp.
                llBottom
                    .background = GradientDrawable().apply {
                        setColor(Color.parseColor("#F4F6F8"))
                        cornerRadii = floatArrayOf(
                            20f.dpToPxFloat,
                            20f.dpToPxFloat,
                            20f.dpToPxFloat,
                            20f.dpToPxFloat,
                            0f,
                            0f,
                            0f,
                            0f
                        )
                    }
                clVipIntro
                    .background = GradientDrawable().apply {
                        setColor(Color.parseColor("#FFFFFF"))
                        cornerRadius = 20f.dpToPxFloat
                    }
                benefitText
                    .text = String.format(getString(StringResourceIds.vip_print_benefit), "60")

                vipButton.setOnClickListener { onVipClick(it) }
                clVipIntro.setOnClickListener { onFunctionClick(it) }
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView
            .bind(adapter, itemDecoration = DateDividerDecoration {
                // The decoration reads the list each time it draws, so it always sees the current
                // rows; it gets an empty list when there is no state.
                listViewModel.state.value?.dataList ?: emptyList()
            })
            .configRefreshLayout {
                configureRefresh {
                    // Pull-to-refresh sends ListCommand.Refresh; the load-more end is reported
                    // back through ListEffect.FinishLoadMore.
                    listViewModel.handleViewAction(ListCommand.Refresh)
                }
            }
    }


    /**
     * Watches list touches with a GestureDetector so single taps on question rows open the detail
     * screen, while scrolling and the item views still receive every event.
     */
    class ItemTouchListener(
        private val recyclerView: RecyclerView,
        val fragment: WrongBookListFragment,
    ) :
        RecyclerView.OnItemTouchListener {
        private val gestureDetector =
            GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    if (e != null) {
                        val child = recyclerView.findChildViewUnder(e.x, e.y)
                        if (child != null) {
                            val position = recyclerView.getChildAdapterPosition(child)
                            if (!fragment.adapter.isSelectionMode()) { //进入编辑模式时，不能进入详情
                                // A tap outside any adapter row gives a position of -1; getOrNull
                                // then yields null and nothing opens, and header rows are skipped
                                // by the type check.
                                val data = fragment.listViewModel.state.value?.dataList.orEmpty().getOrNull(position)
                                if (data is BaseErrorBO) {
                                    fragment.logClick("item") {
                                        set("type", ErrorType.fromType(data.errorBookType)?.frog)
                                        set("errortag", data.labelId)
                                    }
                                    // The detail screen works on indices into
                                    // listViewModel.getItems(), not dataList, because dataList also
                                    // holds date header rows. scrollToError converts back.
                                    val indexInAll = fragment.listViewModel.getItems().indexOf(data)
                                    val intent = Intent(fragment.activity, WrongBookDetailActivity::class.java).apply {
                                        // count falls back to 0 when there is no list state, and
                                        // the time is passed as a string.
                                        putExtra("count", fragment.listViewModel.state.value?.count ?: 0)
                                        putExtra("time", data.dbutime.toString())
                                        fragment.listViewModel.state.value?.let { state ->
                                            putExtra("origin", state.origin.frog)
                                        }
                                    }
                                    // The callback passed here is how the coordinator reports
                                    // position changes back, so this list can follow the detail
                                    // screen through scrollToError.
                                    ListCoordinator.launch(
                                        fragment.requireActivity(),
                                        intent,
                                        fragment.listViewModel,
                                        indexInAll,
                                        ScrollToErrorCallback(fragment)
                                    )
                                }
                            }
                        }
                    }
                    // Returning false leaves the tap to the normal click handling of the item
                    // views.
                    return false
                }
            })

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // The detector only observes events; returning false never takes the gesture from the
            // RecyclerView.
            gestureDetector.onTouchEvent(e)
            return false
        }

        /**
         * Nothing is intercepted, so no events arrive here.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * The index is in listViewModel.getItems() coordinates and is mapped to its dataList position. An
     * index outside errors returns without scrolling. The RecyclerView is looked up through view,
     * so a call made with no view does nothing.
     */
    private fun scrollToError(index: Int) {
        val error = listViewModel.getItems().getOrNull(index) ?: return
        // An error not in dataList gives -1 from indexOf, and a missing state or list gives 0.
        val position = listViewModel.state.value?.dataList?.indexOf(error) ?: 0
        (view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Forwards coordinator position changes to the fragment's private scrollToError, so positions
     * arrive in getItems() coordinates and not in dataList ones.
     */
    class ScrollToErrorCallback(
        private val fragment: WrongBookListFragment
    ) : PositionListener {

        override fun onPositionChanged(position: Int) {
            fragment.scrollToError(position)
        }

    }
}
