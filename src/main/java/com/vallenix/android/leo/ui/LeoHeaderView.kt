/*
 * A header layout that reads its styled attributes in init and then builds its children. It always
 * adds a zero-height placeholder at the top. Below it, the header places either an inflated custom
 * layout or a LeoTitleBar configured from the attributes. The public getters and setters forward
 * to the title bar, so on the custom-layout path they return null or do nothing. On attach, the
 * header sets up a translucent status bar on the hosting Activity.
 */
package com.vallenix.android.leo.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import app.attr.StyleableIds
import androidx.core.content.ContextCompat
import com.vallenix.android.leo.bar.LeoTitleBar
import com.vallenix.android.leo.utils.LeoResourceIds
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils

class LeoHeaderView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {
    /**
     * A value of 0 (attribute unset) makes both the title bar and the custom view use dpToPx(44).
     */
    private val titleBarHeight: Int
    /**
     * A positive value replaces the title bar with this inflated layout.
     */
    private val customViewRes: Int
    private val bottomDivider: Boolean
    /**
     * When true, the right side shows text and colour; otherwise it shows rightDrawable, if one is
     * set.
     */
    private val isRightText: Boolean
    private val leftTextColor: Int
    private val rightTextColor: Int
    private val leftDrawable: Int

    private val titleText: String?
    private val rightText: String?
    private val rightDrawable: Int

    /**
     * Stays null on the custom-layout path.
     */
    private var titleBar: LeoTitleBar? = null
    /**
     * Assigned only when customViewRes is positive.
     */
    var customView: View? = null

    init {
        // Every attribute is read before initView, because initView and initTitleBar depend on
        // these values.
        val array = context.obtainStyledAttributes(attrs, StyleableIds.LeoHeaderView, 0, 0)
        isRightText = array.getBoolean(StyleableIds.LeoHeaderView_isRightText, false)
        bottomDivider = array.getBoolean(StyleableIds.LeoHeaderView_bottomDivider, false)

        rightDrawable = array.getResourceId(StyleableIds.LeoHeaderView_barRightDrawable, 0)
        rightText = array.getString(StyleableIds.LeoHeaderView_rightText)
        rightTextColor = array.getResourceId(StyleableIds.LeoHeaderView_rightTextColor, 0)
        leftTextColor = array.getResourceId(StyleableIds.LeoHeaderView_leftTextColor, 0)

        titleText = array.getString(StyleableIds.LeoHeaderView_barTitleText)
        leftDrawable = array.getResourceId(StyleableIds.LeoHeaderView_barLeftDrawable, 0)
        titleBarHeight = array.getDimensionPixelSize(StyleableIds.LeoHeaderView_titleBarHeight, 0)
        customViewRes = array.getResourceId(StyleableIds.LeoHeaderView_customHeaderView, 0)
        // The TypedArray must be recycled after reading and must not be used afterwards.
        array.recycle()

        initView()
    }

    fun getBottomView(): View? = titleBar?.getBottomView()

    fun getLeftTextView(): CheckedTextView? = titleBar?.getLeftTextView()

    fun getRightTextView(): CheckedTextView? = titleBar?.getRightTextView()

    private fun addCustomView() {
        // Uses the same height fallback as addTitleBar.
        val customLayoutParam = LayoutParams(LayoutParams.MATCH_PARENT,
            if (titleBarHeight > 0) titleBarHeight else dpToPx(44)
        ).apply {
            addRule(BELOW, LeoResourceIds.status_bar_replacer)
        }
        customView = LayoutInflater.from(context).inflate(customViewRes, this, false).apply {
            // Keeps any id from the layout XML and generates one only when the root has none.
            if (id == View.NO_ID) {
                id = View.generateViewId()
            }
            // The inflated root is typed as View, so addView here resolves to the header itself.
            addView(this, customLayoutParam)
        }
    }

    // Zero-height placeholder at the top that the header content is laid out below
    private fun addStatusBar() {
        View(context).apply {
            id = LeoResourceIds.status_bar_replacer
            setBackgroundColor(0xFFF)
            // A height of 0 keeps the placeholder invisible while it still anchors the BELOW
            // rules.
            addView(this@apply, LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
                addRule(ALIGN_PARENT_TOP)
            })
        }
    }

    private fun addTitleBar() {
        val titleBarLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            if (titleBarHeight > 0) titleBarHeight else dpToPx(44)
        ).apply {
            addRule(BELOW, LeoResourceIds.status_bar_replacer)
        }
        titleBar = LeoTitleBar(context).apply {
            id = View.generateViewId()
            this@LeoHeaderView.addView(this@apply, titleBarLayoutParams)
        }
    }

    private fun initTitleBar() {
        // isRightText takes precedence, and rightDrawable is ignored when it is set.
        if (isRightText) {
            setRightText(rightText)
            setRightTextColor(rightTextColor)
        } else if (rightDrawable != 0) {
            setRightDrawable(rightDrawable)
        }
        setLeftDrawable(leftDrawable)
        if (leftTextColor != 0) {
            // 0 means the attribute was unset and the default colour is kept.
            getLeftTextView()?.setTextColor(ContextCompat.getColor(context, leftTextColor))
        }
        setTitle(titleText)
        getBottomView()?.applyVisibilityDefaults(bottomDivider)
        // Back is pressed only when the context is an Activity; any other context makes the click
        // do nothing.
        titleBar?.leftView()?.setOnClickListener {
            (context as? Activity)?.onBackPressed()
        }
    }

    private fun initView() {
        addStatusBar()
        // On this branch initTitleBar never runs, so the title attributes have no effect.
        if (customViewRes > 0) {
            addCustomView()
        } else {
            addTitleBar()
            initTitleBar()
        }
    }

    override fun onAttachedToWindow() {
        // Each attach applies the status bar setup to the Activity's window again.
        super.onAttachedToWindow()
        (context as? Activity)?.apply {
            StatusBarUtils.setTranslucentWindow(window)
            StatusBarUtils.setupStatusBar(this,window.decorView,true)
        }
    }

    fun titleTextView(): CheckedTextView? {
        // Returns null when the title view is not a CheckedTextView.
        return titleBar?.titleView() as? CheckedTextView
    }

    fun rightView(): View? = titleBar?.rightView()

    fun setLeftDrawable(drawableRes: Int) {
        // A resource of 0 is ignored, so the current background stays.
        if (drawableRes != 0) {
            getLeftTextView()?.setBackgroundResource(drawableRes)
        }
    }

    fun setRightDrawable(drawableRes: Int) {
        if (drawableRes != 0) {
            getRightTextView()?.setBackgroundResource(drawableRes)
        }
    }

    fun setRightText(text: String?){
        // A null text is passed through to the view.
        getRightTextView()?.text = text
    }

    fun setRightTextColor(colorRes: Int) {
        if (colorRes != 0) {
            getRightTextView()?.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    fun setTitle(text: String?) {
        titleBar?.setTitle(text)
    }

}
