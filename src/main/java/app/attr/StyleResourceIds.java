/*
 * Holds one dialog theme id, the same int as StyleRes.leo_common_view_Theme_Dialog.
 */
package app.attr;

/**
 * Style ids; each is the one aapt gives the resource of the same name.
 */
public final class StyleResourceIds {
    public static final int leo_common_view_Theme_Dialog = com.bramenia.android.leo.cm.R.style.leo_common_view_Theme_Dialog;
}
