package layoutres;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutResourceIds {
    public static final int view_challenge_rank_provider = com.bramenia.android.leo.cm.R.layout.view_challenge_rank_provider;
}
