/*
 * Reports which fragment page is on screen by checking which child's horizontal span holds the
 * pager's current scroll position.
 */
package com.vallenix.android.leo.commonview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.checkable.CurrentViewProvider

/**
 * A ViewPager of fragments inside a bottom sheet: it tells ViewPagerSupportedBottomSheetBehavior
 * which page is current, so the sheet scrolls that page's list and not the first one it finds.
 */
class BottomSheetFragmentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs), CurrentViewProvider {

    /** The page shown is the child that covers the current scroll position. */
    override fun findCurrentView(): View? {
        // E.g. with pages 1080 px wide and scrollX 1080, x is 1080 and the child spanning 1080 to
        // 2160 is returned; with no matching child the result is null.
        val x = scrollX + paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE && x >= child.left && x < child.right) return child
        }
        return null
    }
}
