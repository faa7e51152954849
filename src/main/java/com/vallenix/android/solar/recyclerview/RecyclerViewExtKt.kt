/*
 * Extension functions that connect a RecyclerView to an adapter, a paging view model and a
 * pull-to-refresh wrapper. configRefreshLayout builds a RefreshHelper, which moves the list into a
 * refresh layout, and stores the helper as a view tag. finishLoadMore, finishRefresh and the
 * enable setters read that tag back and do nothing when it is missing or holds another type. The
 * stateful overload also observes the paging state holder, so the refresh and load-more indicators
 * close on their own. Call bind before configRefreshLayout, because the helper installs auto
 * loading only when a LinearLayoutManager is already set.
 */
package com.vallenix.android.solar.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.bind(
    adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    layoutManager: RecyclerView.LayoutManager? = null,
    itemDecoration: RecyclerView.ItemDecoration? = null
): RecyclerView {
    itemDecoration?.let {
        addItemDecoration(it)
    }
    // With no manager given, a vertical LinearLayoutManager is used, which also lets RefreshHelper
    // install its auto-load listener.
    setLayoutManager(layoutManager ?: LinearLayoutManager(context))
    setAdapter(adapter)
    return this
}

fun <T> RecyclerView.bindViewModel(
    lifecycleOwner: LifecycleOwner,
    viewModel: PagingDataSource<T>,
    builder: ListBinder<T>.() -> Unit,
): RecyclerView {
    ListBinder<T>(lifecycleOwner, viewModel).apply(builder)
    return this
}

fun RecyclerView.configRefreshLayout(
    lifecycleOwner: LifecycleOwner,
    state: PagingStateOwner,
    builder: RefreshHelper.() -> Unit,
) : RecyclerView {
    val helper = RefreshHelper(this).also(builder)
    setTag(R.id.recyclerview_refresh_helper, helper)

    val listStateHolder = state.getStateHolder()
    // The initial load ends the refresh spinner on either Success or Error; any other state leaves
    // it running.
    listStateHolder.initialState.observe(lifecycleOwner) {
        if (it is PageState.Success || it is PageState.Error) {
            helper.finishRefresh()
        }
    }
    listStateHolder.appendState.observe(lifecycleOwner) {
        // A successful page passes isLastPage as noMoreData; an error passes false, which resets
        // the footer so loading can be tried again.
        if (it is PageState.Success) {
            helper.finishLoadMore(it.isLastPage)
        } else if (it is PageState.Error) {
            helper.finishLoadMore(false)
        }
    }
    return this
}

fun RecyclerView.configRefreshLayout(
    builder: RefreshHelper.() -> Unit,
) : RecyclerView {
    val helper = RefreshHelper(this).also(builder)
    setTag(R.id.recyclerview_refresh_helper, helper)
    return this
}

fun RecyclerView.finishLoadMore(noMoreData: Boolean) {
    (getTag(R.id.recyclerview_refresh_helper) as? RefreshHelper)?.finishLoadMore(noMoreData)
}

fun RecyclerView.finishRefresh() {
    (getTag(R.id.recyclerview_refresh_helper) as? RefreshHelper)?.finishRefresh()
}

fun View.getRelativeRectTo(otherView: View): Rect {
    val otherViewRect = android.graphics.Rect()
    otherView.getGlobalVisibleRect(otherViewRect)
    val viewRect = android.graphics.Rect()
    getGlobalVisibleRect(viewRect)
    // Both rects cover only the visible part of each view, in screen coordinates, so a clipped
    // view yields a smaller rect.
    return toRelativeRect(viewRect, otherViewRect)
}

/**
 * Shifts rect by otherRect's origin and keeps its size, e.g. (150,300,250,400) against an origin
 * of (100,200) gives (50,100,150,200).
 */
private fun toRelativeRect(rect: Rect, otherRect: Rect): Rect {
    val left = rect.left - otherRect.left
    val top = rect.top - otherRect.top
    val right = left + (rect.right - rect.left)
    val bottom = top + (rect.bottom - rect.top)
    return Rect(left, top, right, bottom)
}

fun RecyclerView.setLoadMoreEnable(enabled : Boolean) {
    (getTag(R.id.recyclerview_refresh_helper) as? RefreshHelper)?.setLoadMoreEnabled(enabled)
}

fun RecyclerView.setRefreshEnable(enabled : Boolean) {
    (getTag(R.id.recyclerview_refresh_helper) as? RefreshHelper)?.setRefreshEnabled(enabled)
}

fun RecyclerView.initLoad(block: () -> Unit): RecyclerView {
    block()
    return this
}
