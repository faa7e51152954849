/*
 * Extends WebView with checks on whether its content can scroll sideways, and passes each scroll
 * change on to one optional listener. Scrollability comes from the view's own horizontal range,
 * extent and offset.
 */
package com.bramenia.android.vgo.webapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HorizonScrollableWebView extends WebView {
    public HorizonScrollableWebView(Context context) {
        super(context);
    }

    public HorizonScrollableWebView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public boolean canScrollHor() {
        return computeHorizontalScrollRange() - computeHorizontalScrollExtent() > 0;
    }

    /**
     * A negative direction asks about moving left and any other value about moving right. Example:
     * range 1000 and extent 400 give 600; an offset of 599 is not below 599, so scrolling right
     * reports false.
     */
    public boolean canScrollHor(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    private OnScrollChangedListener onScrollChangedListener;

    public void setOnScrollListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calls super first so the WebView handles the change before the listener sees it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        public void onScrolled(int l, int t, int oldl, int oldt);
    }
}
