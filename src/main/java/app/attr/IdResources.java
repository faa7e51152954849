/*
 * Lets code in this package find shared views by id without importing R. Renaming or removing a
 * view id in a layout stops this class compiling until the matching line is changed to follow it.
 * An id constant is not tied to one layout: findViewById with it returns the first matching view
 * in whatever subtree is searched.
 */
package app.attr;

/**
 * View ids of the shared dialog, state, title-bar and checkable views.
 */
public final class IdResources {
    public static final int bottom_divider = com.bramenia.android.leo.cm.R.id.bottom_divider;
    public static final int btn_negative = com.bramenia.android.leo.cm.R.id.btn_negative;
    public static final int btn_positive = com.bramenia.android.leo.cm.R.id.btn_positive;
    public static final int check_image = com.bramenia.android.leo.cm.R.id.check_image;
    public static final int check_mark = com.bramenia.android.leo.cm.R.id.check_mark;
    public static final int checked_left = com.bramenia.android.leo.cm.R.id.checked_left;
    public static final int checked_left_view = com.bramenia.android.leo.cm.R.id.checked_left_view;
    public static final int checked_right = com.bramenia.android.leo.cm.R.id.checked_right;
    public static final int checked_right_view = com.bramenia.android.leo.cm.R.id.checked_right_view;
    public static final int dialog_text_message = com.bramenia.android.leo.cm.R.id.dialog_text_message;
    public static final int filter = com.bramenia.android.leo.cm.R.id.filter;
    public static final int iv_avatar_pendant = com.bramenia.android.leo.cm.R.id.iv_avatar_pendant;
    public static final int iv_avatar_view = com.bramenia.android.leo.cm.R.id.iv_avatar_view;
    public static final int state_view = com.bramenia.android.leo.cm.R.id.state_view;
    public static final int text_description = com.bramenia.android.leo.cm.R.id.text_description;
    public static final int text_title = com.bramenia.android.leo.cm.R.id.text_title;
    /**
     * title and text_title are separate ids, as are checked_left and checked_left_view; a lookup
     * must use exactly the one the layout declares.
     */
    public static final int title = com.bramenia.android.leo.cm.R.id.title;
    public static final int view_loading = com.bramenia.android.leo.cm.R.id.view_loading;
}
