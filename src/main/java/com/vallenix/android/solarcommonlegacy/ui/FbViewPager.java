/*
 * Gates ViewPager's touch handling behind one flag. With the flag off, neither touch callback
 * reaches ViewPager, so no drag can start; setCurrentItem is untouched by the flag.
 */
package com.vallenix.android.solarcommonlegacy.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off with {@link #setPagingEnabled}; pages can then be
 * changed only from code (setCurrentItem), as the home tabs do.
 */
public class FbViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes like a plain ViewPager until it is turned off.
     */
    private boolean pagingEnabled = true;

    public FbViewPager(Context context) {
        super(context);
    }

    public FbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: with paging off, super is skipped, and false tells the parent
        // that this pager neither intercepts nor consumes the event.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
