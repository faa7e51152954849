package pb;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutIds {
    public static final int vgo_webapp_view_title_bar = com.bramenia.android.leo.cm.R.layout.vgo_webapp_view_title_bar;
}
