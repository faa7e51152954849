/*
 * Shows one of the loading, empty or error layouts as its child, inflating each on first use and
 * caching it by resource id. Each show method takes this view's layout or the VgoStateViewConfig
 * default, makes only that child visible, binds retry clicks for empty and error, and calls the
 * state's callback with the data; showContent hides the whole container.
 */
package com.bramenia.android.vgo.stateview

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * 1、加载视图：loading view
 * 2、空视图：empty view
 * 3、错误视图：error view
 * 4、内容视图：content view
 * 1、全局默认的视图
 * vgoStateView.empty
 */
open class VgoStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated state views keyed by layout id; each is also a child of this layout.
     */
    private val contentViews: ArrayMap<Int, View> = ArrayMap()

    var curStatus: StateViewStatus = StateViewStatus.CONTENT
        private set

    /**
     * Changing a layout id removes the view cached for the old one, so the next show inflates the
     * new layout; -1 means none set.
     */
    @LayoutRes
    var errorLayout: Int = -1
        set(value) {
            if (field != value) {
                remove(field)
                field = value
            }
        }
    @LayoutRes
    var emptyLayout: Int = -1
        set(value) {
            if (field != value) {
                remove(field)
                field = value
            }
        }
    @LayoutRes
    var loadingLayout: Int = -1
        set(value) {
            if (field != value) {
                remove(field)
                field = value
            }
        }

    private var onEmpty: ((View, Any?) -> Unit)? = null
    private var onError: ((View, Any?) -> Unit)? = null
    private var onLoading: ((View, Any?) -> Unit)? = null
    private var onRetry: ((VgoStateView, Any?) -> Unit)? = null
    private var retryIds: List<Int>? = null


    /**
     * Runs while the cache is empty, so the setters' remove calls do nothing here; missing
     * attributes leave -1.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.VgoStateView)
        try {
            emptyLayout = array.getResourceId(R.styleable.VgoStateView_empty_layout, -1)
            errorLayout = array.getResourceId(R.styleable.VgoStateView_error_layout, -1)
            loadingLayout = array.getResourceId(R.styleable.VgoStateView_loading_layout, -1)
        } finally {
            array.recycle()
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself, so layout params come from
     * this parent.
     */
    private fun getView(@LayoutRes layoutResId: Int): View {
        var viewCache: View? = contentViews[layoutResId]
        if (viewCache != null) return viewCache
        viewCache = LayoutInflater.from(context).inflate(layoutResId, this, false)
        addView(viewCache)
        contentViews.put(layoutResId, viewCache)
        return viewCache
    }

    private fun remove(@LayoutRes layoutResId: Int) {
        if (contentViews.containsKey(layoutResId)) {
            val removeView = contentViews.remove(layoutResId)
            removeView(removeView)
        }
    }

    private fun show(
            status: StateViewStatus,
            @LayoutRes layoutResId: Int,
            data: Any? = null
    ) {
        try {
            curStatus = status
            val targetView = getView(layoutResId)
            contentViews.values.forEach { if (targetView != it) it.visibility = View.GONE }
            targetView.visibility = View.VISIBLE
            when (status) {
                StateViewStatus.LOADING -> {
                    if (onLoading == null) {
                        // The global block is copied in once and kept, so a later change to
                        // VgoStateViewConfig.loadingBlock does not reach this view.
                        VgoStateViewConfig.loadingBlock?.let { block -> onLoading = block }
                    }
                    onLoading?.invoke(targetView, data)
                }
                StateViewStatus.EMPTY -> {
                    // Global retry ids are used only when none were set, and are then fixed for
                    // this view.
                    if (retryIds == null) retryIds = VgoStateViewConfig.stateIds
                    // Listeners are rebound on every show, so the retry callback receives the data
                    // of the latest call.
                    retryIds?.forEach { id -> targetView.findViewById<View>(id)?.setOnClickListener { onRetry?.invoke(this, data) } }
                    if (onEmpty == null) {
                        VgoStateViewConfig.emptyBlock?.let { block -> onEmpty = block }
                    }
                    onEmpty?.invoke(targetView, data)
                }
                StateViewStatus.ERROR -> {
                    if (retryIds == null) retryIds = VgoStateViewConfig.stateIds
                    retryIds?.forEach { id -> targetView.findViewById<View>(id)?.setOnClickListener { onRetry?.invoke(this, data) } }
                    if (onError == null) {
                        VgoStateViewConfig.errorBlock?.let { block -> onError = block }
                    }
                    onError?.invoke(targetView, data)
                }
                StateViewStatus.CONTENT -> {
                }
            }
        }catch (e:Exception){
            // Exceptions are printed and swallowed, so the show methods still make the container
            // visible.
            e.printStackTrace()
        }
    }

    /**
     * Only the container is hidden; child views keep their visibility for the next show.
     */
    fun showContent() {
        curStatus = StateViewStatus.CONTENT
        visibility = View.GONE
    }

    fun showEmpty(data: Any? = null) {
        // If neither this view nor the config gives a layout, nothing is inflated and curStatus
        // stays, yet the container still becomes visible.
        if (emptyLayout == -1) emptyLayout = VgoStateViewConfig.emptyLayoutRes
        if (emptyLayout != -1) show(StateViewStatus.EMPTY, emptyLayout, data)
        visibility = View.VISIBLE
    }

    fun showError(data: Any? = null) {
        if (errorLayout == -1) errorLayout = VgoStateViewConfig.errorLayoutRes
        if (errorLayout != -1) show(StateViewStatus.ERROR, errorLayout, data)
        visibility = View.VISIBLE
    }

    fun showLoading(data: Any? = null) {
        if (loadingLayout == -1) loadingLayout = VgoStateViewConfig.loadingLayoutRes
        if (loadingLayout != -1) show(StateViewStatus.LOADING, loadingLayout, data)
        visibility = View.VISIBLE
    }

    fun onEmpty(block: (View.(Any?) -> Unit)): VgoStateView {
        onEmpty = block
        return this
    }

    fun onError(block: (View.(Any?) -> Unit)): VgoStateView {
        onError = block
        return this
    }

    fun onLoading(block: (View.(Any?) -> Unit)): VgoStateView {
        onLoading = block
        return this
    }

    fun onRetry(block: (VgoStateView.(Any?) -> Unit)): VgoStateView {
        onRetry = block
        return this
    }

    /**
     * Replaces the id list; takes effect on the next showEmpty or showError, since listeners are
     * bound there.
     */
    fun setRetryIds(@IdRes vararg ids: Int): VgoStateView {
        retryIds = ids.toList()
        return this
    }
}
