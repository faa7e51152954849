/*
 * Extends the Material bottom sheet behavior so that nested scrolling follows the page shown
 * inside the sheet. On each layout it finds the first ViewPager in the sheet's view tree and
 * attaches a page listener. Each page selection then recomputes the scrolling child, and for
 * CurrentViewProvider views that search starts from the view the provider reports. The first
 * layout also notifies onLayoutChangeListener once, posted to the parent so it runs after that
 * layout pass.
 */
package com.google.android.material.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.ui.checkable.CurrentViewProvider
import java.lang.ref.WeakReference

class ViewPagerSupportedBottomSheetBehavior : BottomSheetBehavior<View> {

    interface OnLayoutChangeListener {
        fun onFirstLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * A single instance is kept so that onLayoutChild can remove it before adding it again, which
     * leaves exactly one registration however often layout runs.
     */
    private val onPageChangeListener = OnPageChangeListener()

    private var isFirstLayout = true

    var onLayoutChangeListener: OnLayoutChangeListener? = null

    inner class OnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(position: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            invalidateScrollingChild()
        }
    }

    /**
     * Searches depth-first in child order, including child itself, and returns the first ViewPager
     * found, or null when the tree has none.
     */
    private fun findChildViewPager(child: View): ViewPager? {
        return when (child) {
            is ViewPager -> {
                child
            }
            is ViewGroup -> {
                for (i in 0 until child.childCount) {
                    findChildViewPager(child.getChildAt(i))?.let {
                        return it
                    }
                }
                null
            }
            else -> {
                null
            }
        }
    }

    @SuppressLint("VisibleForTests")
    override fun findScrollingChild(view: View?): View? {
        if (view == null) return view
        // The provider's current view is searched first; if that finds nothing, the default search
        // runs over the whole provider view.
        if (view is CurrentViewProvider) {
            return findScrollingChild(view.findCurrentView())
                ?: super.findScrollingChild(view)
        }
        return super.findScrollingChild(view)
    }

    /**
     * Does nothing until the sheet view reference exists; the stored reference may wrap null when
     * no scrolling child is found.
     */
    fun invalidateScrollingChild() {
        viewRef?.get()
            ?.let {
                findScrollingChild(it)
                    .also { nestedScrollingChild ->
                        nestedScrollingChildRef = WeakReference(nestedScrollingChild)
                    }
            }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val onLayoutChild = super.onLayoutChild(parent, child, layoutDirection)
        findChildViewPager(child).also {
            it?.removeOnPageChangeListener(onPageChangeListener)
            it?.addOnPageChangeListener(onPageChangeListener)
        }
        if (isFirstLayout) {
            isFirstLayout = false
            parent.post {
                onLayoutChangeListener?.onFirstLayout()
            }
        }
        return onLayoutChild
    }

    /**
     * Returns the collapsed offset the superclass computed during layout.
     */
    fun getOffSet(): Int {
        return collapsedOffset
    }
}
