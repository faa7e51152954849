/*
 * Routes TabLayout's selection events to optional lambdas. An event whose lambda is unset does
 * nothing, and setting a lambda again replaces the earlier one.
 */
package app.ui.extensions

import com.google.android.material.tabs.TabLayout

/**
 * 用于解耦选中and未选中的初始化和监听
 */
class TabSelectionListener() : TabLayout.OnTabSelectedListener {
    /**
     * The tab passed through may be null, as TabLayout's callback signature allows.
     */
    private var onSelected: ((TabLayout.Tab?) -> Unit)? = null
    private var onReselected: ((TabLayout.Tab?) -> Unit)? = null
    private var onUnselected: ((TabLayout.Tab?) -> Unit)? = null

    fun setOnSelected(callback: (TabLayout.Tab?) -> Unit) {
        onSelected = callback
    }

    fun setOnUnselected(callback: (TabLayout.Tab?) -> Unit) {
        onUnselected = callback
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        onReselected?.invoke(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        onSelected?.invoke(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        onUnselected?.invoke(tab)
    }
}
