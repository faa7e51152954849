/*
 * Exposes four view ids from the app's R class; each holds the same int as R.id, so findViewById
 * with either finds the same view.
 */
package app.virtualenv;

/**
 * View ids; each is the one aapt gives the resource of the same name.
 */
public final class VirtualEnvKitViewIds {
    public static final int close = com.bramenia.android.leo.cm.R.id.close;
    public static final int fragment_container = com.bramenia.android.leo.cm.R.id.fragment_container;
    public static final int progress = com.bramenia.android.leo.cm.R.id.progress;
    public static final int web_view = com.bramenia.android.leo.cm.R.id.web_view;
}
