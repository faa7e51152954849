package layouts;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutRes {
    public static final int layout_hundred_result_wrong = com.bramenia.android.leo.cm.R.layout.layout_hundred_result_wrong;
}
