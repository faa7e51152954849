/*
 * Exposes the app name's string id from the app's R class under this package.
 */
package app.router;

/**
 * String ids; each is the one aapt gives the resource of the same name.
 */
public final class RouterStringIds {
    public static final int app_name = com.bramenia.android.leo.cm.R.string.app_name;
}
