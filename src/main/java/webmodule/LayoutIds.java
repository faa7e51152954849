/*
 * Re-exports one web app activity layout id from R.layout, keeping its name.
 */
package webmodule;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutIds {
    public static final int vgo_webapp_activity_general_share_web_app = com.bramenia.android.leo.cm.R.layout.vgo_webapp_activity_general_share_web_app;
}
