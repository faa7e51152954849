/*
 * Names the shared layouts for this package without importing R, as ints to pass to
 * LayoutInflater.inflate or setContentView; renaming or deleting a layout file stops this class
 * compiling until the line changes.
 */
package app.attr;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutIds {
    public static final int bar_leo_title = com.bramenia.android.leo.cm.R.layout.bar_leo_title;
    public static final int leo_common_view_alrt_dialog = com.bramenia.android.leo.cm.R.layout.leo_common_view_alrt_dialog;
    public static final int leo_common_view_alrt_dialog_style2 = com.bramenia.android.leo.cm.R.layout.leo_common_view_alrt_dialog_style2;
    public static final int leo_common_view_ios_style_list_item_wrapper = com.bramenia.android.leo.cm.R.layout.leo_common_view_ios_style_list_item_wrapper;
    public static final int leo_common_view_progress_dialog = com.bramenia.android.leo.cm.R.layout.leo_common_view_progress_dialog;
    public static final int view_leo_action_bar = com.bramenia.android.leo.cm.R.layout.view_leo_action_bar;
}
