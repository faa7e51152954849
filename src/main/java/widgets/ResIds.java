/*
 * Re-exports a single view id from R.id under the same name.
 */
package widgets;

/**
 * View ids; each is the one aapt gives the resource of the same name.
 */
public final class ResIds {
    public static final int scroll_view = com.bramenia.android.leo.cm.R.id.scroll_view;
}
