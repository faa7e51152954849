package layoutres;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LeoLayoutRes {
    public static final int fragment_challenge_detail = com.bramenia.android.leo.cm.R.layout.fragment_challenge_detail;
}
