/*
 * Exposes one layout id from the app's R class under this package's name.
 */
package app.res;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutIds {
    /**
     * Holds the same int as R.layout.view_my_time_picker, so inflating either finds the same
     * layout.
     */
    public static final int view_my_time_picker = com.bramenia.android.leo.cm.R.layout.view_my_time_picker;
}
