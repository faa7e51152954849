/*
 * Holds dialog and bottom-sheet theme ids for this package; the class name matches
 * androidx.annotation.StyleRes, so a file using both must fully qualify one.
 */
package app.attr;

/**
 * Style ids; each is the one aapt gives the resource of the same name.
 */
public final class StyleRes {
    public static final int Theme_Dialog_NoAnimation = com.bramenia.android.leo.cm.R.style.Theme_Dialog_NoAnimation;
    public static final int leo_common_view_CustomBottomSheetDialogTheme = com.bramenia.android.leo.cm.R.style.leo_common_view_CustomBottomSheetDialogTheme;
    public static final int leo_common_view_Theme_Dialog = com.bramenia.android.leo.cm.R.style.leo_common_view_Theme_Dialog;
}
