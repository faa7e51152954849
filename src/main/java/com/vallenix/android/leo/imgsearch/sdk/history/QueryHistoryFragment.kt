/*
 * Shows a paged history of past photo checks or photo searches, grouped under date header rows,
 * and lets the user open a result or select and delete entries. The fragment's Type, read from its
 * arguments, picks the QueryType for its own QueryHistoryViewModel, while an activity-scoped view
 * model holds the shared isEditing flag. The view model's dataList reaches the adapter through
 * updateList. Taps go through ItemTouchListener, and selection changes pass through
 * toggleSelection or syncDateSelection to keep each date header in step with its results before
 * updateSelectBar refreshes the delete bar. Deletion, paging, refresh and retry are sent back as
 * QueryHistoryAction dispatches.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchFragmentSolveHistoryBinding
import app.res2.StringResourceIds
import app.resource.ViewIds
import app.resources.getString as stringById
import com.vallenix.android.leo.commonview.data.IGridLayout
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.commonview.view.CmRefreshFooter
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.check.CheckResultActivity
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.query.activity.QueryResultActivity
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryHistoryDateVO
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryType
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.configRefreshLayout
import com.vallenix.android.solar.recyclerview.finishLoadMore
import com.vallenix.android.solar.recyclerview.finishRefresh
import com.vallenix.android.solar.recyclerview.setLoadMoreEnable
import com.vallenix.android.solar.recyclerview.setRefreshEnable
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import com.bramenia.android.vgo.easylogger.logEventFragmentWithDefault
import com.bramenia.android.vgo.list.coordinator.ListCoordinator
import com.bramenia.android.vgo.list.coordinator.PositionListener
import com.bramenia.android.vgo.stateview.VgoStateIds
import com.bramenia.android.vgo.stateview.VgoStateViewConfig
import util.ToastUtils
import livedata.observeEvent
import livedata.observeState
import livedata.transformState

/**
 * Implements ParamsFiller so events logged from this fragment carry the page name and tab
 * parameters set in fillParams.
 */
class QueryHistoryFragment : Fragment(), ParamsFiller {
    /**
     * Falls back to Check when the arguments are missing or hold no Type under "type";
     * createInstance is where the value is normally set.
     */
    private val type by lazy {
        arguments?.get("type") as? Type ?: Type.Check
    }

    /**
     * The factory ignores the requested class and always builds a QueryHistoryViewModel, mapping
     * Check to QueryType.Check and Search to QueryType.Search.
     */
    private val viewModel by viewModels<QueryHistoryViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                val queryType = when(type) {
                    Type.Check -> QueryType.Check
                    Type.Search -> QueryType.Search
                }
                return QueryHistoryViewModel(queryType) as T
            }
        }
    }

    /**
     * Shared with the host activity; its isEditing flag drives select mode here, and this fragment
     * both reads it and sets it.
     */
    private val activityViewModel: QueryHistoryActivityViewModel by activityViewModels()

    /**
     * The helper reports selection changes back to toggleSelection so date headers stay in step
     * with their results.
     */
    private val adapterHelper by lazy {
        QueryHistoryAdapterHelper(onSelectPositionChange = ::toggleSelection)
    }

    /**
     * Taken from the helper once, so every selection call in this fragment reaches the same
     * adapter instance.
     */
    private val adapter by lazy {
        adapterHelper.getListAdapter()
    }

    private val binding by viewBinding(ImgsearchFragmentSolveHistoryBinding::bind)

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.addItemDecoration(adapterHelper.createItemDecoration())

        // item的宽度
        val itemWidth = (ScreenUtils.getScreenWidth() - dpToPx(16)) / 3
        // The span count is the screen width in pixels, so each span size below is a width in
        // pixels. Three cells per row share the width left after 16dp, and the first and third
        // cells each get 8dp extra. Example: on a 1080 px screen where 16dp is 48 px, itemWidth is
        // 344 and a row is 368 + 344 + 368 = 1080.
        val layoutManager =
            GridLayoutManager(recyclerView.context, ScreenUtils.getScreenWidth())
                .apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // A null contents list or a position outside it gives a non-grid
                            // entity, and so a full-width row.
                            val entity = adapterHelper.contents?.getOrNull(position)
                            return if (entity is IGridLayout) {
                                // The column comes from the result's index inside its own date
                                // group, not from the global position, so each date starts a new
                                // row at column 0. A result whose date cannot be found, or an
                                // IGridLayout item of another kind, is treated as column 0.
                                val index = when(entity) {
                                    is OralEvaluateResultVO -> {
                                        adapterHelper.findDateByResult(entity)?.results?.indexOf(entity) ?: 0
                                    }
                                    else -> {
                                        0
                                    }
                                }
                                calcItemWidth(index, itemWidth)
                            } else {
                                // Non-grid items such as date headers take every span, which is
                                // the full row.
                                spanCount
                            }
                        }
                    }
                }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Counts only selected positions that hold a result in the view model's dataList, so selected
     * date headers do not add to the delete count; size stays 0 if the transformState block does
     * not run.
     */
    fun getSelectSize(): Int {
        var size = 0
        viewModel.state.transformState {
            size = adapter.selectedPositions().count {
                dataList.getOrNull(it) is OralEvaluateResultVO  // 仅对题目算数
            }
        }
        return size
    }

    /**
     * 根据是第几个获取到应该是什么宽度
     * @param indexInCell 在第几个
     * @param desireWidth 期望的
     */
    private fun calcItemWidth(indexInCell: Int, desireWidth: Int): Int {
        // Maps the index within the date group to a column. For example, index 4 gives column 1,
        // which gets the plain width, while columns 0 and 2 get 8dp extra.
        val index = indexInCell % 3
        return if (index == 0 || index == 2) desireWidth + dpToPx(8) else desireWidth
    }

    private fun bindListeners() {
        // A checked box clears every selection and an unchecked one selects every position,
        // headers included.
        binding.bottomConfirm.onCheckListener = {
            if (it.isChecked) {
                deselectAll()
            } else {
                selectAll()
            }
        }
        // Sends every selected adapter position, date headers included, for deletion.
        binding.bottomConfirm.onConfirmListener = {
            viewModel.dispatch(QueryHistoryAction.DeleteItems(adapter.selectedPositions()))
        }

        // 点击响应
        binding.recyclerView.addOnItemTouchListener(ItemTouchListener(binding.recyclerView, this))
    }

    private fun initView() {
        setupRecyclerView()
        binding.recyclerView.configRefreshLayout(
            builder = {
                // CancelAction fetches the next page and ConfirmAction reloads from the first
                // (QueryHistoryViewModel.dispatch).
                configureLoadMore {
                    viewModel.dispatch(QueryHistoryAction.CancelAction)
                }

                configureRefresh {
                    viewModel.dispatch(QueryHistoryAction.ConfirmAction)
                }

                val footer = CmRefreshFooter(requireContext())
                with(footer) {
                    completeText =
                        getString(StringResourceIds.checkhistory_no_more_records)
                    loadingText =
                        getString(StringResourceIds.checkhistory_loading)
                }
                setFooter(footer)
            }
        )

        // The empty state first gets the default look from notifyEmpty. Its text and button are
        // then replaced with the Type's tip, label and action; the button is changed only when the
        // layout contains it.
        binding.stateView.let {
            it.onEmpty { _ ->
                VgoStateViewConfig.notifyEmpty(this)
                // 改文描
                val emptyText = findViewById<TextView>(ViewIds.vgo_state_text)
                emptyText?.text = type.noHistoryTip

                // 改按钮
                val emptyBtn = findViewById<TextView>(VgoStateIds.vgo_state_btn)
                if (emptyBtn != null) {
                    emptyBtn.applyVisibilityDefaults(true)
                    emptyBtn.text = type.noHistoryBtn
                    emptyBtn.setOnClickListener {
                        // Check opens the camera and Search starts a search, as set in the Type
                        // enum.
                        type.noHistoryClick(emptyBtn.context)
                    }
                }
            }
            it.onRetry { _ ->
                viewModel.dispatch(QueryHistoryAction.EmptyAction)
            }
        }
    }

    private fun initViewModel() {
        // A change of isEditing is applied only while this fragment is resumed, so a fragment that
        // is not resumed keeps its previous refresh, load-more and select-mode state. Refresh and
        // load-more stay off for as long as editing lasts.
        activityViewModel.state.observeState(
            viewLifecycleOwner,
            QueryHistoryActivityState::isEditing
        ) { isEditing ->
            if (isResumed) {
                binding.recyclerView.setRefreshEnable(!isEditing)
                binding.recyclerView.setLoadMoreEnable(!isEditing)
                adapter.setSelectMode(isEditing)
                binding.bottomConfirm.applyVisibilityDefaults(isEditing)
                updateSelectBar()
            }
        }

        // Each new dataList replaces the adapter contents through updateList.
        viewModel.state.observeState(viewLifecycleOwner, QueryHistoryState::dataList) {
            updateList(it)
        }

        viewModel.state.observeState(viewLifecycleOwner, QueryHistoryState::pageState) {
            binding.stateView.setPageState(it)
        }

        // One-shot events: paging and refresh completion stop the footer or header indicator, the
        // loading events show or hide the blocking indicator, and ResetEditing leaves edit mode
        // through the activity view model.
        viewModel.items2.observeEvent(viewLifecycleOwner) {
            when(it) {
                is QueryHistoryEvent2.LoadMoreFinished -> {
                    binding.recyclerView.finishLoadMore(it.hasMore)
                }
                is QueryHistoryEvent2.RefreshFinished -> {
                    binding.recyclerView.finishRefresh()
                }
                QueryHistoryEvent2.HideLoading -> {
                    hideLoading()
                }
                QueryHistoryEvent2.ShowLoading -> {
                    showLoading()
                }
                QueryHistoryEvent2.ResetEditing -> {
                    activityViewModel.dispatch(QueryHistoryEvent.SetIsEditing(false))
                }
            }
        }
    }

    /**
     * Selection is looked up by the first index equal to the item in list; an item not in the list
     * gives -1, so it counts as unselected.
     */
    private fun isItemSelected(item: BaseData, list: List<BaseData>): Boolean {
        val index = list.indexOf(item)
        return adapter.selectedPositions().contains(index)
    }

    /**
     * With nothing loaded, only a toast is shown. Otherwise, after confirmation, every index of
     * contents, headers included, is sent for deletion. A detached fragment with a null context
     * does nothing.
     */
    fun onAllDeleteClick() {
        if (adapterHelper.contents.isNullOrEmpty()) {
            ToastUtils.show(StringResourceIds.checkhistory_cannot_delete)
        } else {
            val context = context ?: return
            LeoAlertDialog.builder(context)
                .setTitle(type.deleteDialogTitle)
                .setNegativeLabel((getString(StringResourceIds.common_cancel)))
                .setPositiveLabel((getString(StringResourceIds.common_confirm)))
                .setOnPositiveClick {
                    viewModel.dispatch(
                        QueryHistoryAction.DeleteItems((adapterHelper.contents?.indices ?: listOf()).toList())
                    )
                }
                .build()
                .showSafely()
        }
    }

    /*
       进入编辑页面
     */
    fun enterEditMode(): Boolean {
        // Returns whether edit mode was entered, so the caller can react; an empty or unloaded
        // list refuses with the same toast as delete.
        return if (adapterHelper.contents.isNullOrEmpty()) {
            ToastUtils.show(StringResourceIds.checkhistory_cannot_delete)
            false
        } else {
            activityViewModel.dispatch(QueryHistoryEvent.SetIsEditing(true))
            true
        }
    }

    /**
     * 更新List内容
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateList(dataList: List<BaseData>) {
        adapter.setData(dataList)
        adapter.notifyDataSetChanged()

        // Selections are kept as positions, so after new data the header checks are recomputed
        // from their results.
        syncDateSelection()
    }

    /**
     * 滚动到指定位置的条目，只能作用于结果列表
     */
    private fun scrollToItem(position: Int) {
        // position indexes viewModel.getItems(), the results alone, and is converted to the row
        // index in dataList, which also holds date headers. For example, with dataList [header,
        // r0, r1], result 1 is row 2. The method returns early once the fragment's view is gone,
        // and a null dataList scrolls to row 0.
        val result = viewModel.getItems().getOrNull(position) ?: return
        view ?: return
        val index = viewModel.state.value?.dataList?.indexOf(result) ?: 0
        (binding.recyclerView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(index, 0)
    }

    /**
     * 全选
     */
    private fun selectAll() {
        // Selects every adapter position, date headers included, which is what makes isSelectAll
        // in updateSelectBar true.
        for (index in 0 until adapter.itemCount) {
            adapter.select(index)
        }
        updateSelectBar()
    }

    /**
     * 选中/反选 某个条目
     * @param position 条目的索引
     * dateItemSelected 是否选择日期按钮
     */
    private fun toggleSelection(position: Int, dateItemSelected: Boolean) {
        // The tapped position's own state is expected to be set already, as ItemTouchListener does
        // before calling. A header applies its new state to all of its results. A result selects
        // its header only when every result of that date is selected, and deselecting a result
        // always deselects its header. Example: with three results under a date and two selected,
        // selecting the third selects the header. A result without a date skips the header step,
        // but the select bar still updates. A position outside dataList throws.
        viewModel.state.value?.let { state ->
            state.dataList?.let { dataList ->
                val data = dataList[position]
                if (data is QueryHistoryDateVO) {
                    data.results.forEach {
                        val index = dataList.indexOf(it)
                        if (dateItemSelected) {
                            adapter.select(index)
                        } else {
                            adapter.deselect(index)
                        }
                    }
                } else if (data is OralEvaluateResultVO) {
                    val date = adapterHelper.findDateByResult(data) ?: return@let
                    val index = dataList.indexOf(date)
                    if (dateItemSelected) {
                        if (date.results.all { isItemSelected(it, dataList) }) {
                            adapter.select(index)
                        } else {
                            adapter.deselect(index)
                        }
                    } else {
                        adapter.deselect(index)
                    }
                }
            }
        }
        updateSelectBar()
    }

    /**
     * 全不选
     */
    private fun deselectAll() {
        // Deselects every position that is currently selected, headers included.
        adapter.selectedPositions().forEach {
            adapter.deselect(it)
        }
        updateSelectBar()
    }

    /**
     * 同步日期选中状态
     * 如果当日的条目都选中了，那么日期标题也应该选中
     */
    private fun syncDateSelection() {
        // Does nothing, not even a select-bar update, unless the activity state exists and edit
        // mode is on.
        val isEdit = activityViewModel.state.value?.isEditing ?: return
        if (!isEdit) return
        viewModel.state.value?.let { state ->
            state.dataList?.let { dataList ->
                val dates = dataList.filterIsInstance<QueryHistoryDateVO>()
                for (date in dates) {
                    val index = dataList.indexOf(date)
                    // A header is selected exactly when all its results are; a header with no
                    // results counts as fully selected, because all on an empty list is true.
                    if (date.results.all { isItemSelected(it, dataList) }) {
                        adapter.select(index)
                    } else {
                        adapter.deselect(index)
                    }
                }
            }
        }
        updateSelectBar()
    }

    /**
     * isSelectAll compares all selected positions, headers included, with the size of dataList,
     * while the button count uses getSelectSize, which counts results only. For example, one date
     * with both of its two results selected gives 3 of 3 selected and the delete text followed by
     * (2). The delete button is enabled when anything is selected, even a header alone.
     */
    private fun updateSelectBar() {
        viewModel.state.transformState {
            val deleteCount = getSelectSize()
            val isSelectAll = adapter.selectedPositions().size == dataList.size
            val hasSelected = adapter.selectedPositions().isNotEmpty()

            val deleteBtnText =
                getString(StringResourceIds.common_delete).let {
                    if (deleteCount > 0) {
                        "${it}($deleteCount)"
                    } else {
                        it
                    }
                }
            binding.bottomConfirm.updateStateAndText(isSelectAll, deleteBtnText)
            binding.bottomConfirm.setBtnDeleteEnabled(hasSelected)
        }
    }

    /**
     * 点击响应
     */
    private class ItemTouchListener(
        private val recyclerView: RecyclerView,
        private val fragment: QueryHistoryFragment
    ) : RecyclerView.OnItemTouchListener {
        /**
         * Watches touches only to detect single taps; it never consumes them.
         */
        private val gestureDetector = GestureDetector(
            recyclerView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(event: MotionEvent?): Boolean {
                    event ?: return false
                    val view = recyclerView.findChildViewUnder(event.x, event.y) ?: return false
                    val left = view.left
                    val x = event.x - (if (left >= 0) view.left else 0)
                    val top = view.top
                    val y = event.y - (if (top >= 0) view.top else 0)
                    // A tap that lands on no bound row yields NO_POSITION (-1), for which
                    // getOrNull returns null, so only result rows react.
                    val pos = recyclerView.getChildAdapterPosition(view)

                    val hit = fragment.adapterHelper.contents?.getOrNull(pos)
                    val isResultItem = hit is OralEvaluateResultVO
                    if (isResultItem) {
                        val item = hit as? OralEvaluateResultVO ?: return false
                        // 编辑模式点击响应:进行CheckBox的反选操作
                        if (fragment.adapter.isSelectionMode()) {
                            // In select mode the tapped result flips its own selection first, then
                            // toggleSelection brings its date header in line.
                            if (fragment.adapter.selectedPositions().contains(pos)) {
                                fragment.adapter.deselect(pos)
                                fragment.toggleSelection(pos, dateItemSelected = false)
                            } else {
                                fragment.adapter.select(pos)
                                fragment.toggleSelection(pos, dateItemSelected = true)
                            }
                        } else {
                            // 普通模式点击响应：跳转到详情页
                            fragment.logClick("tab/card") {
                                setIfNull("queryid", item.queryId)
                            }
                            // index is the result's place among results only, and the detail page
                            // receives it as the starting item; SelectionCallback maps later
                            // position changes back to list rows.
                            val index = fragment.viewModel.getItems().indexOf(item)
                            val intent = Intent(fragment.context, CheckResultActivity::class.java)
                            intent.putExtra("from", PageFrom.HISTORYPAGE)
                            intent.putExtra("exercise_num", index)
                            when(fragment.type) {
                                Type.Check -> {
                                    ListCoordinator.launch(fragment.requireActivity(), intent, fragment.viewModel, index,
                                        callback = SelectionCallback(fragment)
                                    )
                                }

                                Type.Search -> {
                                    // Search opens a single result page instead, with no position
                                    // syncing back to this list.
                                    QueryResultActivity.start(fragment.requireContext(), item, PageFrom.HISTORYPAGE, QueryResultActivity.PageType.Search)
                                }
                            }
                        }
                    }
                    return false
                }
            })

        /**
         * Always returns false, so the RecyclerView keeps scrolling and its children still get the
         * touches; the detector only observes.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { }
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
    }

    /**
     * Adds the page name and the Type's numeric code (0 for Check, 2 for Search) to logged events,
     * unless these are already set.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "historyPage")
        params.setIfNull("tab", type.type)
    }

    /**
     * Each constant bundles the tab's texts and the empty-state action; the strings are resolved
     * through stringById when the enum is first used.
     */
    enum class Type(val title: String, val type: Int, val deleteDialogTitle: String,
                    val noHistoryTip: String, val noHistoryBtn: String, val noHistoryClick: (Context) -> Unit) {
        Check(title = stringById(StringResourceIds.check_photocheck), type = 0, deleteDialogTitle = stringById(StringResourceIds.checkhistory_delete_comfirmation),
            noHistoryTip = stringById(StringResourceIds.checkhistory_nohistory), noHistoryBtn = stringById(StringResourceIds.checkhistory_tocheck), noHistoryClick = { context -> ActivityUtils.toCamera(context) }),
        Search(title = stringById(StringResourceIds.photo_search_photo_search), type = 2, deleteDialogTitle = stringById(StringResourceIds.photo_search_delete_comfirmation),
            noHistoryTip = stringById(StringResourceIds.photo_search_no_search_history), noHistoryBtn = stringById(StringResourceIds.photo_search_go_to_search), noHistoryClick = { context -> ActivityUtils.startSearch(context) })
    }

    companion object {
        /**
         * The Type is stored as a Serializable under "type", which the lazy type property reads
         * back.
         */
        fun createInstance(type: Type) =
            QueryHistoryFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("type", type)
                arguments = bundle
            }
    }

    /**
     * Lets ListCoordinator tell this fragment which result the detail page now shows, so the list
     * scrolls to it.
     */
    private class SelectionCallback(private val fragment: QueryHistoryFragment) : PositionListener {
        override fun onPositionChanged(position: Int) {
            fragment.scrollToItem(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container, no view is created, and onViewCreated is then not called.
        return container?.inflateView(LayoutIdRes.imgsearch_fragment_solve_history)
    }

    /**
     * initView attaches the layout manager and adapter before initViewModel registers the
     * observers that feed them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        initView()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The extra display event is logged only for the Check tab, while tab/display is logged
        // for both tabs.
        if (type == Type.Check) {
            logEvent("display") {
                setIfNull("type", "check")
            }
        }
        logEventFragmentWithDefault("tab/display")
    }
}
