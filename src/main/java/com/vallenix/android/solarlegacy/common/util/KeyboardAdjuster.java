/*
 * Resizes a content view while the soft keyboard covers part of the window. On every global layout
 * pass it shrinks the view to the visible window height, and it restores MATCH_PARENT when the
 * keyboard closes. The anonymous layout listener holds a reference to the adjuster, which keeps it
 * alive even though the static attach methods discard the new instance. Each pass acts only when
 * the visible height differs from lastHeight, and then notifies the optional listener.
 */
package com.vallenix.android.solarlegacy.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {

    public boolean includeStatusBar;
    public KeyboardListener listener;
    public View contentView;
    public int lastHeight;
    public FrameLayout.LayoutParams layoutParams;

    public KeyboardAdjuster(Activity activity, boolean includeStatusBar, KeyboardListener listener) {
        // Uses the first child of the activity's content FrameLayout; its layout params must be
        // FrameLayout.LayoutParams for the cast in the other constructor.
        this(((FrameLayout) (activity.findViewById(android.R.id.content))).getChildAt(0),
                includeStatusBar, listener);
    }

    public KeyboardAdjuster(View contentView, boolean includeStatusBar, KeyboardListener listener) {
        this.includeStatusBar = includeStatusBar;
        this.listener = listener;
        this.contentView = contentView;

        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        updateLayout();
                    }
                });
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * Height of the window's visible frame. With includeStatusBar, the status bar height is added,
     * so that strip counts as visible.
     */
    public final int getVisibleHeight() {
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        int height = frame.bottom - frame.top;
        if (includeStatusBar) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(contentView.getContext());
            height += statusBarHeight;
        }
        return height;
    }

    public final void updateLayout() {
        int height = getVisibleHeight();
        // lastHeight starts at 0, so the first pass always runs.
        if (height != lastHeight) {
            int rootHeight = contentView.getRootView().getHeight();

            // The keyboard counts as shown when more than a quarter of the root height is hidden.
            // With a 2000 root, visible 1200 hides 800 (over 500) and sets the height to 1200.
            // Visible 1900 hides only 100 and restores MATCH_PARENT.
            if (rootHeight - height > rootHeight / 4) {
                // 键盘打开
                layoutParams.height = height;
                if (listener != null) {
                    listener.onKeyboardShown(height);
                }

            } else {
                //键盘隐藏
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                if (listener != null) {
                    listener.onKeyboardHidden(height);
                }
            }

            // Needed so the changed height takes effect in a new layout pass.
            contentView.requestLayout();
            lastHeight = height;
        }
    }

    public static void attach(Activity activity, boolean includeStatusBar) {
        attachWithListener(activity, includeStatusBar, null);
    }

    public static void attachWithListener(Activity activity,
                                          boolean includeStatusBar, KeyboardListener listener) {
        new KeyboardAdjuster(activity, includeStatusBar, listener);
    }

    public static void attachToView(View contentView,
                                          boolean includeStatusBar, KeyboardListener listener) {
        new KeyboardAdjuster(contentView, includeStatusBar, listener);
    }

    public interface KeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
