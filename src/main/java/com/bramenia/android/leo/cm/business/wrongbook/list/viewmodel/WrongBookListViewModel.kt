/*
 * Holds the wrong-book list screen's state and its one-shot effects, and turns view commands into
 * repository loads and server deletions. State lives in a LiveData of WrongBookViewState that is
 * changed through copy, while effects such as scroll-to-top, the loading dialog and load-more
 * completion go through a separate event LiveData. The repository gets both holders when it is
 * created. Construction sets the tip flags and then starts a full load. Filters, deletes and VIP
 * changes each reload or trim the list and write dataList, count and pageState back into state.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.wrongbook.WrongBookApi
import com.bramenia.android.leo.cm.business.wrongbook.list.ListCommand
import com.bramenia.android.leo.cm.business.wrongbook.list.ListEffect
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookLabel
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookOrigin
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookViewState
import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.WrongBookRepository
import com.bramenia.android.leo.cm.business.wrongbook.list.util.ErrorListHelper
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.list.coordinator.ListModel
import livedata.EventLiveData
import livedata.setEvent
import livedata.setState
import app.locale.LocaleInfo

/**
 * 列表的页面状态管理类
 */
class WrongBookListViewModel : ViewModel(), ListModel<BaseErrorBO> {
    private val mutableState = MutableLiveData(WrongBookViewState())
    val state = mutableState.asLiveData()

    private val mutableEvents = EventLiveData<ListEffect>()
    val events = mutableEvents.asLiveData()

    /**
     * Built on first access, at the latest when the first load's request runs, and shares the same
     * state and event holders that the view observes.
     */
    private val repository by lazy { WrongBookRepository(mutableState, mutableEvents) }

    // 初始化会员状态并加载全部数据
    init {
        // showVipTip is true only in a VIP region without active VIP, and showFreeTip only outside
        // VIP regions, so the two are never both true.
        mutableState.setState {
            copy(
                showVipTip = isNonVip(),
                showFreeTip = !LocaleInfo.isVipRegion(AppContextHolder.getInstance()),
            )
        }
        // Issued after the flags are set, so the first load starts from the default filter with
        // pageState switched to Loading.
        handleViewAction(ListCommand.SelectAll)
    }

    fun filter(labelId: Long, origin: WrongBookOrigin) {
        val state = state.value
        // Reselecting the same label and origin does nothing, while a null state value always
        // reloads.
        if (state != null && labelId == state.labelId && origin == state.origin) {
            return
        }
        // The new filter is stored before the first-page reload so the request sees it; the view
        // is then asked to scroll to the top.
        mutableState.setState { copy(origin = origin, labelId = labelId) }
        fetchData(true)
        mutableEvents.setEvent(ListEffect.ScrollToTop)
    }

    fun updateVip() {
        state.value?.run {
            // Reloads only when the tip was showing and the user is now VIP, for example after a
            // purchase; the flag is refreshed either way below.
            if (showVipTip && !isNonVip()) {
                fetchData(true)
            }
        }
        mutableState.setState { copy(showVipTip = isNonVip()) }
    }

    // 接口处理加载更多数据
    override suspend fun loadMore() {
        // Passes false for a following page; the repository's result replaces dataList as a whole.
        val result = repository.refreshPagingData(false)
        mutableState.setState { copy(dataList = result) }
    }

    //获取原始的ErrorBO
    override fun getItems(): List<BaseErrorBO> {
        // Drops any BaseData rows that are not BaseErrorBO, and returns an empty list when the
        // repository has none.
        return repository.getCurrentList()?.filterIsInstance<BaseErrorBO>() ?: emptyList()
    }

    override fun removeItem(index: Int) {
        // index counts into the filtered getItems list, so the item is found again in dataList by
        // equality, because other rows can shift its position there.
        val item = getItems()[index] as BaseErrorBO
        val list = state.value?.dataList ?: emptyList()
        if (list.contains(item)) {
            val removeIndex = list.indexOf(item)
            val result = ErrorListHelper.removeErrors(listOf(removeIndex), list)
            repository.updateList(result) { data ->
                mutableState.setState {
                    copy(count = this.count - 1, dataList = data, pageState = EmptyState.Success(data.isEmpty()))
                }
            }
        }
    }

    fun deleteItems(positions: List<Int>) {
        val items = state.value?.dataList ?: emptyList()
        // Positions index into dataList, and only BaseErrorBO rows yield ids: positions [0, 2]
        // with a non-error row at 0 send one id.
        val ids = positions.filter {
            items[it] is BaseErrorBO
        }.map {
            (items[it] as BaseErrorBO).id
        }
        viewModelScope.rxLaunch<Unit>(AppContextHolder.getInstance()) {
            onRequest = {
                mutableEvents.setEvent(ListEffect.ShowLoading)// show the loading dialog while deleting
                WrongBookApi.wrongBookService.deleteWrongBook(ids)
            }
            // Trims the dataList snapshot taken before the request, using the original positions;
            // count drops by the number of ids, not by the number of positions.
            onSuccess = {
                val result = ErrorListHelper.removeErrors(positions, items)
                repository.updateList(result) { data ->
                    mutableState.setState {
                        copy(
                            count = this.count - ids.size, dataList = data,
                            pageState = EmptyState.Success(data.isEmpty())
                        )
                    }
                    // Runs inside the update callback so the check sees the trimmed list;
                    // fetchData(false) requests the next page.
                    if (data.isEmpty() && repository.canLoadMore()) {// 删除数据可能会存在需要加载下一页数据的情境
                        fetchData(false)
                    }
                }
                mutableEvents.setEvent(ListEffect.HideLoading, ListEffect.ExitArranging)
            }
            // Only the dialog is hidden; the list and the arranging mode stay as they were.
            onFailure = {
                mutableEvents.setEvent(ListEffect.HideLoading)
            }
        }
    }

    fun handleViewAction(viewAction: ListCommand) {
        when (viewAction) {
            is ListCommand.SelectAll -> {//加载所有数据
                fetchData(true)
            }

            is ListCommand.Refresh -> {//刷新数据
                fetchData(false)
            }

            is ListCommand.DeleteItems -> {//删除数据
                deleteItems(viewAction.positions)
            }

            is ListCommand.FilterLabel -> {//根据标签过滤数据
                // Keeps the current origin, or ALL when there is no state yet.
                val filterTag = state.value?.origin ?: WrongBookOrigin.ALL
                filter(viewAction.labelId, filterTag)
            }

            is ListCommand.FilterOrigin -> {//根据来源过滤数据
                // Keeps the current label, or the All label when there is no state yet.
                val filterTag = state.value?.labelId ?: WrongBookLabel.All.id
                filter(filterTag, viewAction.origin)
            }

            is ListCommand.Retry -> {//重试更新Vip状态
                updateVip()
            }
        }
    }

    // 判断是否是非会员
    private fun isNonVip(): Boolean {
        // Outside VIP regions this is always false, whatever the VIP status.
        val isVipRegion = LocaleInfo.isVipRegion(AppContextHolder.getInstance())
        return (isVipRegion && !VipManager.isVipActive())
    }

    // 判断是否有更多数据
    override fun hasMore(): Boolean = repository.canLoadMore()

    // 加载数据
    private fun fetchData(isInit: Boolean) {
        // Only a full load switches the page to Loading; refresh and paging keep the current list
        // on screen.
        viewModelScope.rxLaunch<List<BaseData>>(AppContextHolder.getInstance()) {
            onRequest = {
                if (isInit) {
                    mutableState.setState { copy(pageState = EmptyState.Loading) }
                }
                repository.refreshPagingData(isInit)
            }
            onSuccess = {
                // 更新列表数据及空态
                mutableState.setState {
                    // An empty result becomes the empty state rather than an error.
                    copy(pageState = EmptyState.Success(it.isEmpty()), dataList = it)
                }
                // 通知列表是否已无更多数据
                mutableEvents.setEvent(ListEffect.FinishLoadMore(!repository.canLoadMore()))
            }
            onFailure = {
                mutableState.setState {
                    // dataList is left untouched, and FinishLoadMore is sent on both paths with
                    // true when no pages remain.
                    copy(pageState = EmptyState.Error(it))
                }
                mutableEvents.setEvent(ListEffect.FinishLoadMore(!repository.canLoadMore()))
            }
        }
    }
}
