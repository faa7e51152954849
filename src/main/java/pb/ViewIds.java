package pb;

/**
 * View ids; each is the one aapt gives the resource of the same name.
 */
public final class ViewIds {
    public static final int title_bar_bottom_divider = com.bramenia.android.leo.cm.R.id.title_bar_bottom_divider;
}
