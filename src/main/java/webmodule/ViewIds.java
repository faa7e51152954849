/*
 * Re-exports four view ids from R.id under the same names, with no other state; findViewById
 * returns null when a layout lacks one of them.
 */
package webmodule;

/**
 * View ids; each is the one aapt gives the resource of the same name.
 */
public final class ViewIds {
    public static final int state_view_container = com.bramenia.android.leo.cm.R.id.state_view_container;
    public static final int status_bar_replacer = com.bramenia.android.leo.cm.R.id.status_bar_replacer;
    public static final int title_bar = com.bramenia.android.leo.cm.R.id.title_bar;
    public static final int web_view = com.bramenia.android.leo.cm.R.id.web_view;
}
