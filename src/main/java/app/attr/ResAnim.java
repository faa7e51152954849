/*
 * Holds the loading animation's resource id in this package, without importing R.
 */
package app.attr;

/**
 * Animation ids; each is the one aapt gives the resource of the same name.
 */
public final class ResAnim {
    public static final int leo_common_view_loading_anim = com.bramenia.android.leo.cm.R.anim.leo_common_view_loading_anim;
}
