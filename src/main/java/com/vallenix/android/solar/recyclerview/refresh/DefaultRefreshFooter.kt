package com.vallenix.android.solar.recyclerview.refresh

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The list footer whose texts RefreshHelper sets: one line that reads the loading text while more
 * is loading and the complete text once there is no more data.
 */
class DefaultRefreshFooter(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {
    private val label = TextView(context)
    private var loadingText: String? = null
    private var completeText: String? = null
    private var noMoreData = false

    init {
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setLoadingText(text: String) {
        loadingText = text
        if (!noMoreData) label.text = text
    }

    fun setCompleteText(text: String) {
        completeText = text
        if (noMoreData) label.text = text
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        label.text = if (noMoreData) completeText else loadingText
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (!noMoreData && newState == RefreshState.Loading) label.text = loadingText
    }
}
