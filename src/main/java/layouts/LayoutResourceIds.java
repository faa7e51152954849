package layouts;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutResourceIds {
    public static final int layout_challenge_history = com.bramenia.android.leo.cm.R.layout.layout_challenge_history;
}
