/*
 * Re-exports two string ids from R.string under the same names; code reads their text with
 * Resources.getString.
 */
package webmodule;

/**
 * String ids; each is the one aapt gives the resource of the same name.
 */
public final class StringIds {
    public static final int vgo_webapp_tip_no_net = com.bramenia.android.leo.cm.R.string.vgo_webapp_tip_no_net;
    public static final int vgo_webapp_tip_server_error = com.bramenia.android.leo.cm.R.string.vgo_webapp_tip_server_error;
}
