/*
 * Holds one centred TextView and a noMoreData flag. Every change to the flag or to either text
 * goes through updateText, so the text shown always matches the current flag.
 */
package com.vallenix.android.leo.commonview.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.vallenix.android.leo.commonview.R

/**
 * The app's load-more footer for SmartRefreshLayout lists: it shows loadingText while the next
 * page loads and completeText once the list has no more data.
 */
open class CmRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleComponent(context, attrs, defStyle), RefreshFooter {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setTextColor(Color.parseColor("#999999"))
    }
    /**
     * Set only by the refresh layout, through setNoMoreData.
     */
    private var noMoreData = false

    /**
     * Setting either text updates the view at once if that text is the one shown.
     */
    var loadingText: String = context.getString(R.string.leo_common_view_footer_loading)
        set(value) {
            field = value
            updateText()
        }

    var completeText: String = context.getString(R.string.leo_common_view_footer_no_more)
        set(value) {
            field = value
            updateText()
        }

    init {
        // 16 dp in pixels, e.g. 32 px at density 2.
        val padding = (16 * resources.displayMetrics.density).toInt()
        textView.setPadding(0, padding, 0, padding)
        // init runs after the property initialisers above it, so textView and both texts already
        // exist when updateText runs.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        updateText()
    }

    /**
     * JvmName keeps these from clashing with the JVM setters that the loadingText and completeText
     * properties already generate.
     */
    @JvmName("applyLoadingText")
    fun setLoadingText(text: String) {
        loadingText = text
    }

    @JvmName("applyCompleteText")
    fun setCompleteText(text: String) {
        completeText = text
    }

    private fun updateText() {
        textView.text = if (noMoreData) completeText else loadingText
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        updateText()
        // Returning true tells the refresh layout that the footer shows the no-more-data state
        // itself.
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Refreshing on pull-up and on loading re-applies whichever text the flag selects.
        if (newState == RefreshState.Loading || newState == RefreshState.PullUpToLoad) updateText()
    }

    /**
     * Translate makes the footer move up with the content as it is pulled.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate
}
