/*
 * Wraps a RecyclerView in a SmartRefreshLayout when constructed, then drives its refresh and
 * load-more footer. The constructor takes the list out of its parent, puts it inside the new
 * layout and places the layout back at the same child index. It then attaches an auto-load
 * listener and an attach listener. Callers turn features on with configureRefresh and
 * configureLoadMore and report results through finishRefresh and finishLoadMore. These reset or
 * lock the footer, and hide it when the content does not fill the view. Every public method does
 * nothing when refreshLayout is null.
 */
package com.vallenix.android.solar.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.view.CmRefreshFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshFooter

class RefreshHelper(
    val recyclerView: RecyclerView
) {

    private var refreshLayout: SmartRefreshLayout? = null
    private var loadingText: String? = null
    private var completeText: String? = null

    init {
        // The index must be read before removal, since afterwards indexOfChild would return -1; a
        // parent that is not a ViewGroup falls back to 0, and then nothing is removed or re-added.
        val rawParent = recyclerView.parent
        // 记录原来在父容器中的位置，移除后再按该位置添加回去
        val originIndex = (rawParent as? ViewGroup)?.indexOfChild(recyclerView) ?: 0
        // 把 recyclerview 和 refreshlayout 绑定
        refreshLayout = SmartRefreshLayout(recyclerView.context).apply {
            id = ViewCompat.generateViewId()
            // 继承原布局
            layoutParams = recyclerView.layoutParams
            // 把旧的 view 删除掉
            (rawParent as? ViewGroup)?.removeView(recyclerView)
            // -1 is MATCH_PARENT, so the list fills the refresh layout, which took over the list's
            // original layout params.
            addView(recyclerView, SmartRefreshLayout.LayoutParams(-1, -1))
        }.apply {
            // 默认禁用加载更多和刷新
            setEnableLoadMore(false)
            setEnableRefresh(false)
            // 当没有更多页时，允许底部跟随
            setEnableFooterFollowWhenNoMoreData(true)
        }
        // 添加 view 到原来父容器中的位置
        (rawParent as? ViewGroup)?.addView(refreshLayout, originIndex)

        // The layout manager is checked only here, so one assigned after construction gets no auto
        // loading.
        addAutoLoadListener(recyclerView)

        // 重新 attach 时恢复 footer 文案
        addAttachListener()
    }

    /**
     * 如果内容不足一屏，隐藏 footer
     */
    private fun hideFooterIfNotScrollable() {
        if (isContentShorterThanView()) {
            refreshLayout?.apply {
                refreshFooter?.view?.visibility = View.GONE
                setEnableFooterFollowWhenNoMoreData(false)
            }
        }
    }


    private fun addAutoLoadListener(view: RecyclerView) {
        // 非 LinearLayoutManager 时不添加自动加载功能
        if (view.layoutManager !is LinearLayoutManager) {
            return
        }
        val autoLoadListener = AutoLoadListener(view)
        view.addOnChildAttachStateChangeListener(autoLoadListener)
    }


    private fun isContentShorterThanView() : Boolean {
        // Scroll range is the total content height; e.g. three 100px rows in a 600px list give 300
        // < 600, so the list cannot scroll.
        return recyclerView.computeVerticalScrollRange() < recyclerView.measuredHeight
    }

    /**
     * 完成加载更多事件
     *
     * @param noMoreData 是否已没有更多
     */
    fun finishLoadMore(noMoreData: Boolean) {
        // Inside run, finishLoadMore(0) and finishLoadMoreWithNoMoreData resolve to the layout's
        // own methods, not this helper's Boolean overload.
        refreshLayout?.run {
            if (noMoreData) {
                // 内容不足一屏时先结束加载
                if (isContentShorterThanView()) {
                    finishLoadMore(0)
                }
                finishLoadMoreWithNoMoreData()
                // 内容不足一屏时隐藏 footer
                post {
                    // Deferred through the UI thread queue, so the height check sees the layout as
                    // it stands after this call returns.
                    hideFooterIfNotScrollable()
                }
            } else {
                // 重置 footer 状态
                resetFooter()
                finishLoadMore(0)
            }
        }
    }

    /**
     * 完成刷新事件
     */
    fun finishRefresh() {
        refreshLayout?.run {
            // Here finishRefresh resolves to the layout's method as the innermost receiver, while
            // resetFooter resolves to this helper's, clearing the no-more-data state so load-more
            // can run again after a refresh.
            finishRefresh()
            resetFooter()
        }
    }

    /**
     * 设置 default footer 的文案
     *
     * @param loading loading文案
     * @param complete complete 文案
     */
    private fun setFooterTexts(loading: String?, complete: String?) {
        if (loading == null || complete == null) {
            return
        }
        refreshLayout?.run {
            // While detached nothing is applied; the attach listener calls this again once the
            // layout is attached.
            if (!isAttachedToWindow) {
                return
            }
            val footerView = this.refreshFooter?.view
            if (footerView != null && footerView !is CmRefreshFooter) {
                // Custom texts only work with CmRefreshFooter. Any other footer type throws
                // an exception here instead of silently ignoring the texts.
                throw Exception("only default foot support")
            }
            (footerView as? CmRefreshFooter)?.let {
                it.setLoadingText(loading)
                it.setCompleteText(complete)
            }
        }
    }

    fun resetFooter() {
        refreshLayout?.run {
            // Undoes both finishLoadMoreWithNoMoreData and the hiding done by
            // hideFooterIfNotScrollable.
            resetNoMoreData()
            refreshFooter?.view?.visibility = View.VISIBLE
            setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    fun setFooter(footer: RefreshFooter) {
        refreshLayout?.setRefreshFooter(footer)
    }

    fun configureLoadMore(
        enabled: Boolean = true,
        onLoad: (() -> Unit)? = null,
    ) {
        refreshLayout?.apply {
            setEnableLoadMore(enabled)
            // A new listener replaces any earlier one, so only the latest onLoad runs;
            // setLoadMoreEnabled later toggles the flag without touching the callback.
            setOnLoadMoreListener(LoadMoreListener(enabled, onLoad))
        }
    }

    fun configureRefresh(
        enabled: Boolean = true,
        onRefreshAction: (() -> Unit)? = null,
    ) {
        refreshLayout?.apply {
            setEnableRefresh(enabled)
            // A new listener replaces any earlier one; setRefreshEnabled later toggles only the
            // flag.
            setOnRefreshListener(RefreshListener(enabled, onRefreshAction))
        }
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        refreshLayout?.setEnableLoadMore(enabled)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout?.setEnableRefresh(enabled)
    }

    class LoadMoreListener(
        val enabled: Boolean,
        val onLoad: (() -> Unit)?
    ) : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            onLoad?.invoke()
        }
    }

    class RefreshListener(
        val enabled: Boolean,
        val onRefreshAction: (() -> Unit)?,
    ) : OnRefreshListener {

        override fun onRefresh(refreshLayout: RefreshLayout) {
            // 刷新时结束加载更多
            refreshLayout.finishLoadMore()

            onRefreshAction?.invoke()
        }
    }

    private fun addAttachListener() {
        refreshLayout?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View?) {
                setFooterTexts(loadingText, completeText)
            }

            override fun onViewDetachedFromWindow(v: View?) {}
        })
    }

    inner class AutoLoadListener(private val listView: RecyclerView) : RecyclerView.OnChildAttachStateChangeListener {
        /**
         * Set true after one autoLoadMore while the end of the list stays visible, and cleared
         * once it is not, so each arrival at the end starts a single load.
         */
        private var isAutoLoad = false

        /**
         * Each child attach while idle posts one check, so the counts are read after the attach
         * has completed.
         */
        override fun onChildViewAttachedToWindow(view: View) {
            // 非滚动状态才执行逻辑
            if (listView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            // 延迟执行
            listView.post(AutoLoadRunnable())
        }

        override fun onChildViewDetachedFromWindow(view: View) {}

        inner class AutoLoadRunnable : Runnable {
            override fun run() {
                val layoutManager = listView.layoutManager as? LinearLayoutManager
                // Without a LinearLayoutManager all three values default to 0, which ends at the
                // totalItemCount <= 0 return.
                val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val visibleItemCount = layoutManager?.childCount ?: 0
                val totalItemCount = layoutManager?.itemCount ?: 0

                // Example: first 5, visible 10, total 20 gives 15 < 20, so the end is not shown;
                // with a total of 15 the end is shown and one load starts.
                if (firstPosition + visibleItemCount < totalItemCount) {
                    // 没有滚动到底部时，重置自动加载
                    isAutoLoad = false
                    return
                }
                // 没有数据时不加载
                // isAutoLoad 为 true，已经执行过加载，不再加载
                if (isAutoLoad || totalItemCount <= 0) {
                    return
                }
                refreshLayout?.autoLoadMore()
                isAutoLoad = true
            }
        }
    }
}
