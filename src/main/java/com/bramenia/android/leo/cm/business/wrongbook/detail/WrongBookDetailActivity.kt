/*
 * Shows a swipeable pager of wrong-question detail pages, building one fragment per error item
 * handed over by ListCoordinator and keeping an "n/total" page indicator in step. The attach block
 * records each BaseErrorBO in WrongBookDetailViewModel under a running page number and picks a
 * web, search or default fragment by errorBookType. It passes that number, origin and time to the
 * fragment as arguments. The title bar's edit menu either fetches labels through
 * QueryWrongBookViewModel or opens a delete confirmation; observed results remove the page, update
 * the label or toggle the loading overlay. totalCount starts from the intent and drops with each
 * delete; when it is no longer positive the indicator finishes the activity.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.WrongBookDetailBinding
import app.res2.StringResourceIds
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.linklist.LinkDetailPageProvider
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.imgsearch.sdk.query.QuerySelectLabelDialog
import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabel
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryWrongBookViewModel
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QuestionLabelState
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.wrongbook.detail.fragment.WrongBookDetailFragment
import com.bramenia.android.leo.cm.business.wrongbook.detail.fragment.WrongBookDetailSearchFragment
import com.bramenia.android.leo.cm.business.wrongbook.detail.fragment.WrongBookDetailWebFragment
import com.bramenia.android.leo.cm.business.wrongbook.detail.viewModel.WrongBookDetailViewModel
import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorType
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import com.bramenia.android.vgo.list.coordinator.ListCoordinator
import com.bramenia.android.vgo.list.coordinator.getItemData
import com.bramenia.android.vgo.list.coordinator.removeItem
import livedata.observeEvent

/**
 * @Description: 错题详情页 Activity
 */
class WrongBookDetailActivity: BaseActivity(), ParamsFiller {

    // 总数
    private var totalCount = 0
    /**
     * Counts the fragments built so far; each new page takes the current value as its key, in both
     * putError and the "key" argument, so keys run 0, 1, 2… in creation order and are not reused
     * after a page is removed.
     */
    private var createdPageCount = 0
    private val detailViewModel: WrongBookDetailViewModel by viewModels()
    private val queryViewModel: QueryWrongBookViewModel by viewModels()
    /**
     * A missing or non-String extra becomes "", which is forwarded to every fragment and logged as
     * "from"; time below follows the same rule.
     */
    private val origin by lazy {
        intent?.extras?.get("origin") as? String ?: ""
    }
    private val time: String by lazy {
        intent?.extras?.get("time") as? String ?: ""
    }
    private val binding by lazy {
        WrongBookDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must be set before initView, because initView calls updatePageIndicator, which finishes
        // the activity unless the count is positive; a missing "count" extra gives 0 and closes
        // the screen at once.
        totalCount = intent.getIntExtra("count", 0)
        initListener()
        initView()
        initViewModel()
    }

    /**
     * Turns the tapped view into an absolute screen rectangle for the menu to anchor to, e.g. a
     * 80x30 view at (40,100) gives Rect(40,100,120,130); the menu's two actions call back into
     * getLabelList and showDeleteDialog.
     */
    private fun showEditDialog(view: View) {
        val pos = IntArray(2)
        view.getLocationOnScreen(pos) // 获取视图在屏幕上的绝对位置
        val x = pos[0]
        val y = pos[1]
        // 构建一个包含目标View位置和大小信息的Rect对象
        val anchorRect = Rect(x, y, x + view.width, y + view.height)
        // 调用 WrongBookDetailEditDialog.show 显示编辑菜单
        WrongBookDetailEditDialog.show(this, anchorRect, ::getLabelList, ::showDeleteDialog)
    }

    private fun goToPreviousPage(view: View) {
        // 判断当前页面是否不是第一页 (即索引是否大于0)
        if (binding.viewPager.currentItem > 0) {
            // 设置ViewPager的当前项为前一项
            binding.viewPager.currentItem--
        }
    }

    /**
     * With adapter.count 5 the pager can advance up to index 4; a null adapter leaves the page
     * unchanged.
     */
    private fun goToNextPage(view: View) {
        // 直接获取ViewPager的适配器
        val adapter = binding.viewPager.adapter
        // 判断当前页面是否不是最后一页 (即索引是否小于总页数减1)
        if (adapter != null && binding.viewPager.currentItem < adapter.count - 1) {
            // 设置ViewPager的当前项为下一项
            binding.viewPager.currentItem++
        }
    }

    /**
     * The labels come back later as GetLabelSuccess on labelActionsLiveData, which opens the
     * picker.
     */
    private fun getLabelList() {
        logClick(this, "editTag")
        queryViewModel.getLabelList()
    }

    private fun initListener() {
        // 绑定 titleBar 的 rightTextView 的点击事件，点击时显示编辑对话框
        binding.titleBar.rightTextView.setOnClickListener { showEditDialog(it) }
        // 绑定 viewPager 的页面滑动监听器，用于更新页面指示器
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // This only fires when the page changes, so initView sets the indicator for the first
            // page itself.
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
            }
        })
        // 绑定上一页按钮的点击事件，点击时切换到上一页
        binding.btnPre.setOnClickListener { goToPreviousPage(it) }
        // 绑定下一页按钮的点击事件，点击时切换到下一页
        binding.btnNext.setOnClickListener { goToNextPage(it) }
    }

    private fun initView() {
        setActivityStatusBarMode(true)
        // The trailing block runs once for each item that needs a page and returns the fragment
        // that apply yields.
        ListCoordinator.attach<BaseErrorBO>(this, binding.viewPager, LinkDetailPageProvider())
        {
            // 保存错题信息
            detailViewModel.putError(createdPageCount, it)
            // 根据错题类型创建相应的Fragment
            val creator: () -> Fragment
            if (it.errorBookType == ErrorType.QUERY_ERROR.type
                || it.errorBookType == ErrorType.FREQUENT_QUESTION.type
                || it.errorBookType == ErrorType.KNOWLEDGE_ERROR.type
            ) {
                // 创建 WebView 的 Fragment
                creator = { WrongBookDetailWebFragment() }
            } else if (it.errorBookType == ErrorType.TEXT_SEARCH_ERROR.type
                || it.errorBookType == ErrorType.SEARCH_ERROR.type) {
                // 创建 Search 的 Fragment
                creator = { WrongBookDetailSearchFragment() }
            } else {
                // 创建默认的错题详情页Fragment
                creator = { WrongBookDetailFragment() }
            }
            creator.invoke().apply {
                // 传递参数给Fragment
                val bundle = Bundle()
                // Written before the increment, so the fragment's key equals the index used in
                // putError above.
                bundle.putInt("key", createdPageCount)
                bundle.putString("origin", origin)
                bundle.putString("time", time)
                createdPageCount++
                // Fragment的参数
                arguments = bundle
            }
        }
        // 更新页面指示器
        updatePageIndicator(binding.viewPager.currentItem)
    }

    private fun initViewModel() {
        // 观察详情页ViewModel的事件
        detailViewModel.actions.observeEvent(this) {
            when (it) {
                // 总数减一，刷新当前页并更新页码
                is DetailState.Done -> {
                    // Decrementing before removeItem lets the indicator use the new total, e.g. 3
                    // items and one deleted shows "x/2"; deleting the only item drops the total to
                    // 0 and finishes the activity.
                    totalCount--
                    binding.viewPager.removeItem(binding.viewPager.currentItem)
                    updatePageIndicator(binding.viewPager.currentItem)
                }
                // 显示加载动画
                is DetailState.Idle -> {
                    showActivityLoading()
                }
                // 隐藏加载动画
                is DetailState.Loading -> {
                    hideActivityLoading()
                }
            }
        }
        // Only the four states listed act; ModifyQuestionLabelSuccess writes the new labelId into
        // the current item, so later logging and the picker's preselection see it.
        queryViewModel.labelActionsLiveData.observeEvent(this) {
            when(it) {
                QuestionLabelState.LabelStateEmpty -> hideActivityLoading()
                is QuestionLabelState.GetLabelSuccess -> showSelectLabelDialog(it.labelVO.labelList)
                is QuestionLabelState.ModifyQuestionLabelSuccess -> currentError?.labelId = it.labelId
                QuestionLabelState.LabelStateIdle -> showActivityLoading()
                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageIndicator(index: Int) {
        // Index is zero-based, so index 2 with a total of 5 shows "3/5".
        if (totalCount > 0) {
            binding.pageIndex.text = "${index + 1}/$totalCount"
        } else {
            binding.pageIndex.text = "0/0"
            // 如果总数为0，关闭当前 Activity
            finish()
        }
    }

    /**
     * Logs the window's display, and each button logs its own click. Only confirm deletes, using
     * the id of the item on the page shown at that moment; if the pager holds no data there,
     * nothing is sent.
     */
    private fun showDeleteDialog() {
        logClick(this, "delete")
        logEvent(this, "display") {
            setIfNull("page_name", "errorDetailPageDeleteWindow")
        }
        val hintText = getString(StringResourceIds.wrongs_delete_confirmation)
        LeoAlertDialog.builder(this)
            .setTitle(hintText)
            .setNegativeLabel(getString(StringResourceIds.common_cancel))
            .setPositiveLabel(getString(StringResourceIds.common_confirm))
            .setOnNegativeClick {
                logClick(this, "cancel") {
                    setIfNull("page_name", "errorDetailPageDeleteWindow")
                }
            }
            .setOnPositiveClick {
                logClick(this, "confirm") {
                    setIfNull("page_name", "errorDetailPageDeleteWindow")
                }
                binding.viewPager.getItemData<BaseErrorBO>(binding.viewPager.currentItem)
                    ?.let { error -> detailViewModel.deleteItem(error.id) }
            }
            .build()
            .showSafely()
    }

    /**
     * Recomputed on every read from the current pager position, so it is null whenever the
     * coordinator has no data for that page.
     */
    private val currentError: BaseErrorBO?
        get() = binding.viewPager.getItemData<BaseErrorBO>(binding.viewPager.currentItem)

    /**
     * setIfNull leaves values already on params untouched; type, id and errortag are added only
     * when a current item exists, and type is null when fromType does not match errorBookType.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "errorDetailPage")
            .setIfNull("from", origin)
            .setIfNull("time", time)
        currentError?.let {
            val errorType = ErrorType.fromType(it.errorBookType)
            params.setIfNull("type", errorType?.frog)
                .setIfNull("id", it.id)
                .setIfNull("errortag", it.labelId)
        }
    }

    private fun showSelectLabelDialog(labels: List<ErrorBookLabel>) {
        // With no current item no dialog opens. Otherwise the label matching the item's labelId is
        // marked selected in the list passed in. A null choice is ignored, and any other choice is
        // sent with the item's id.
        currentError?.let { data ->
            labels.find { label -> label.id == data.labelId }?.selected = true
            QuerySelectLabelDialog.show(this, labels, false, "errorDetailPage/editTag") { label ->
                label?.let { queryViewModel.modifyQuestionLabel(it, data.id) }
            }
        }
    }
}
